/*
 * Binds a CardView root to its FrameLayout container and its title TextView. inflate builds the
 * view tree and hands it to bind; bind fetches the two children by id in a fixed order and returns
 * a binding only when both exist.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding2 implements ViewBinding {
    public final CardView rootView;

    public final FrameLayout container;

    public final TextView titleText;

    public CardBinding2(CardView rootView, FrameLayout container, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true while parent is null, the addView call below throws a
        // NullPointerException, so callers must pass a parent whenever they ask for attaching.
        View root = inflater.inflate(R.layout.card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131427747;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This is reached only after container was found; if the title is absent, the
            // exception message reports this id, not the container's.
            id = 2131428394;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new CardBinding2((CardView) rootView, container, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
