/*
 * Gives typed access to the views of the card-entry form. `inflate` builds the view tree from the
 * `card_form` layout and can add it to a parent. It then hands the root to `bind`, which looks up
 * each required child id in a fixed order and builds the binding from the views it finds. The
 * first id that has no matching view stops binding with a `NullPointerException` that names that
 * id's resource.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.ui.views.BindCardButton;
import com.yandex.pay.core.ui.views.CardNumberInput;
import com.yandex.pay.core.ui.views.CvnInput;
import com.yandex.pay.core.ui.views.ExpirationDateInput;
import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views of
 * the tree it was bound from.
 */
public final class CardFormBinding implements ViewBinding {

public final ConstraintLayout rootView;

public final BindCardButton button;

public final CardNumberInput cardNumberInput;

public final Space firstSpace;

public final CvnInput cvnInput;

public final TextView expiryText;

public final ExpirationDateInput expirationDateInput;

public final Space secondSpace;

public final HeaderView headerView;

/**
 * Stores the given views exactly as passed, with no null checks; only `bind` makes sure each one
 * is non-null.
 */
public CardFormBinding(ConstraintLayout rootView, BindCardButton button,
CardNumberInput cardNumberInput, Space firstSpace, CvnInput cvnInput, TextView expiryText,
ExpirationDateInput expirationDateInput, Space secondSpace, HeaderView headerView) {
super();
this.rootView = rootView;
this.button = button;
this.cardNumberInput = cardNumberInput;
this.firstSpace = firstSpace;
this.cvnInput = cvnInput;
this.expiryText = expiryText;
this.expirationDateInput = expirationDateInput;
this.secondSpace = secondSpace;
this.headerView = headerView;
}

@Override
public ConstraintLayout getRoot() {
return rootView;
}

/**
 * Same as the three-argument form with no parent and no attaching, so the returned root has no
 * layout params from a parent.
 */
public static CardFormBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * Passing `false` to the inflater means the parent only supplies layout params and the root is
 * added explicitly below. If `attachToParent` is true, `parent` must be non-null, or `addView`
 * throws a `NullPointerException`.
 */
public static CardFormBinding inflate(LayoutInflater inflater,
ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.card_form, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

/**
 * `rootView` must be a `ConstraintLayout`; any other type makes the cast at construction throw
 * `ClassCastException`, and only after every lookup has succeeded.
 */
public static CardFormBinding bind(View rootView) {
// id holds the view being looked up, so a missing one can be reported by name
int id;
// Each `break` leaves this block with `id` still holding the failed lookup, so the throw below
// names it. For example, if `input_cvn` is absent, `id` equals `R.id.input_cvn` and the message
// carries that resource name; views later in the order are never checked.
missingId: {
id = R.id.button;
BindCardButton button =
(BindCardButton) ViewBindings.findChildViewById(rootView, id);
if (button == null) {
break missingId;
}
id = R.id.date_cvn_layout;
LinearLayout linearLayout =
(LinearLayout) ViewBindings.findChildViewById(rootView, id);
if (linearLayout == null) {
break missingId;
}
id = R.id.error_text;
TextView textView =
(TextView) ViewBindings.findChildViewById(rootView, id);
if (textView == null) {
break missingId;
}
id = R.id.input_card_data;
CardNumberInput cardNumberInput =
(CardNumberInput) ViewBindings.findChildViewById(rootView, id);
if (cardNumberInput == null) {
break missingId;
}
id = R.id.input_card_data_weight_space;
Space firstSpace =
(Space) ViewBindings.findChildViewById(rootView, id);
if (firstSpace == null) {
break missingId;
}
id = R.id.input_cvn;
CvnInput cvnInput =
(CvnInput) ViewBindings.findChildViewById(rootView, id);
if (cvnInput == null) {
break missingId;
}
id = R.id.input_cvn_text;
// The view found under `input_cvn_text` is the one the constructor stores as `expiryText`.
TextView cvnTextView =
(TextView) ViewBindings.findChildViewById(rootView, id);
if (cvnTextView == null) {
break missingId;
}
id = R.id.input_expiration_day;
ExpirationDateInput expirationDateInput =
(ExpirationDateInput) ViewBindings.findChildViewById(rootView, id);
if (expirationDateInput == null) {
break missingId;
}
id = R.id.input_cvn_weight_space;
Space secondSpace =
(Space) ViewBindings.findChildViewById(rootView, id);
if (secondSpace == null) {
break missingId;
}
id = R.id.header;
HeaderView headerView =
(HeaderView) ViewBindings.findChildViewById(rootView, id);
if (headerView == null) {
break missingId;
}
// Reached only when all ten lookups above returned a view.
return new CardFormBinding((ConstraintLayout) rootView, button, cardNumberInput,
firstSpace, cvnInput, cvnTextView, expirationDateInput, secondSpace, headerView);
}
// Reached only through a `break`; `getResourceName` turns the failing `id` into its full resource
// name for the message.
throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
