/*
 * Binds the card-list item layout to its single required child, a `CardItemView`. The `inflate`
 * overloads create the tree and optionally add it to a parent, then pass the root to `bind`.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.ui.views.CardItemView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

public final ConstraintLayout rootView;

public final CardItemView cardItemView;

public CardItemBinding(ConstraintLayout rootView, CardItemView cardItemView) {
super();
this.rootView = rootView;
this.cardItemView = cardItemView;
}

@Override
public ConstraintLayout getRoot() {
return rootView;
}

public static CardItemBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * Passing `false` to the inflater lets the parent supply layout params only; a true
 * `attachToParent` with a null parent fails at `addView`.
 */
public static CardItemBinding inflate(LayoutInflater inflater,
ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.card_item, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

/**
 * Throws `NullPointerException` naming `card_item_view` if it is absent. The root must be a
 * `ConstraintLayout`, or the cast on return throws `ClassCastException`.
 */
public static CardItemBinding bind(View rootView) {
CardItemView cardItemView =
(CardItemView) ViewBindings.findChildViewById(rootView, R.id.card_item_view);
if (cardItemView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.card_item_view)));
}
return new CardItemBinding((ConstraintLayout) rootView, cardItemView);
}
}
