/*
 * Binds a title and an editable field that the `labeled_input` layout places directly into a
 * caller-supplied parent. Because the inflated children go straight into that parent, the parent
 * itself becomes the binding's root and the lookups search it.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabeledInputBinding implements ViewBinding {

public final View rootView;

public final EditText inputField;

public final TextView titleText;

public LabeledInputBinding(View rootView, TextView titleText, EditText inputField) {
super();
this.rootView = rootView;
this.titleText = titleText;
this.inputField = inputField;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * A parent is mandatory here. The two-argument inflater call attaches the layout's views to
 * `parent`, so `bind` is run on `parent` itself rather than on a separate root.
 */
public static LabeledInputBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.labeled_input, parent);

return bind(parent);
}

/**
 * Checks the title first, then the field, so when both are absent only `labeled_input_title` is
 * named in the exception. Any `View` type is accepted as the root, since it is stored uncast.
 */
public static LabeledInputBinding bind(View rootView) {
TextView titleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.labeled_input_title);
if (titleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.labeled_input_title)));
}
EditText inputField =
(EditText) ViewBindings.findChildViewById(rootView, R.id.labeled_input_field);
if (inputField == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.labeled_input_field)));
}
return new LabeledInputBinding(rootView, titleText, inputField);
}
}
