/*
 * Holds typed references to a FrameLayout root and its BigProgress child, both found once when the
 * binding is built. Both inflate overloads end in bind, which looks up the child by id and either
 * returns a filled binding or throws an exception that names the missing id.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.obteza.core.presentation.common.customview.BigProgress;

import androidx.viewbinding.ViewBinding;

public final class BigProgressBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final BigProgress progress;

    public BigProgressBinding(FrameLayout rootView, BigProgress progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BigProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BigProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always called with attach set to false, so it returns the new root
        // rather than the parent. Attaching is then done by hand below, and a parent, when given,
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BigProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427463;
            BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new BigProgressBinding((FrameLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
