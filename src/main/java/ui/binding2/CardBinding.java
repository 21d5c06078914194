/*
 * Wraps an inflated card layout whose root is a CardView and gives typed access to that root and
 * to one required FrameLayout child. Both inflate overloads inflate the layout and pass the result
 * to bind. bind finds the child by the fragmentContainer ID and throws at once if it is absent.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final CardView rootCard;

    public final FrameLayout contentContainer;

    public CardBinding(CardView rootCard, FrameLayout contentContainer) {
        this.rootCard = rootCard;
        this.contentContainer = contentContainer;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

    public static CardBinding bind(View rootView) {
        int id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to CardView, so any other root type fails here with ClassCastException,
        // after the child lookup has already succeeded.
        return new CardBinding((CardView) rootView, fragmentContainer);
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so it can still supply layout params
        // while this method decides whether to attach. attachToParent true with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
