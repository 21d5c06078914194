/*
 * Binds a title and an input field that the `text_input` layout adds straight into a
 * caller-supplied parent. The parent doubles as the root, and `bind` fails with a
 * `NullPointerException` naming the first of the two ids it cannot find.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextInputBinding implements ViewBinding {

public final View rootView;

public final EditText inputField;

public final TextView titleText;

public TextInputBinding(View rootView, TextView titleText, EditText inputField) {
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
 * Rejects a null parent up front. The inflater attaches the children to `parent`, so `bind`
 * searches `parent` and the binding's root is that parent.
 */
public static TextInputBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.text_input, parent);

return bind(parent);
}

/**
 * Title before field; when both are missing, the message names `text_input_title`. Any root type
 * is accepted since it is not cast.
 */
public static TextInputBinding bind(View rootView) {
TextView titleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_input_title);
if (titleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_input_title)));
}
EditText inputField =
(EditText) ViewBindings.findChildViewById(rootView, R.id.input_field);
if (inputField == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.input_field)));
}
return new TextInputBinding(rootView, titleText, inputField);
}
}
