/*
 * Binds a CardView root to one FrameLayout child, container. Callers either inflate the layout,
 * which then calls bind, or pass an existing view tree straight to bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardFrameBinding implements ViewBinding {
    public final CardView rootView;

    public final FrameLayout container;

    public CardFrameBinding(CardView rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching: the root is built detached and gets no layout
     * params from a parent, so the caller must add getRoot() somewhere itself.
     */
    public static CardFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardFrameBinding bind(View rootView) {
        int id;
        missingId: {
            // This is the only lookup. On failure, id still holds this value, and the code after
            // the block turns it into a resource name for the exception message.
            id = 2131427747;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new CardFrameBinding((CardView) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
