/*
 * Inflates and checks a FrameLayout layout that must contain a Button and a BigProgress, but the
 * binding keeps only the root. bind checks the two children in order and stops at the first one it
 * can't find, so the thrown message names that id.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import tv.obteza.core.presentation.common.customview.BigProgress;

import androidx.viewbinding.ViewBinding;

public final class ButtonProgressBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ButtonProgressBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup. When a lookup fails, break leaves the labeled block
     * with id still set to the failed value, and that value is then resolved to its resource name
     * for the NullPointerException.
     */
    public static ButtonProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427485;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131428149;
            BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Both children have been found at this point; the root cast throws ClassCastException
            // if the inflated root is not a FrameLayout.
            return new ButtonProgressBinding((FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
