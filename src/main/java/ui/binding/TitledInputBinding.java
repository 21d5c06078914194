/*
 * Binds a title and an editable field that the `titled_input` layout places directly inside a
 * caller-supplied parent. The parent becomes the root, and `bind` insists on both children,
 * throwing a `NullPointerException` with the resource name of the first one missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitledInputBinding implements ViewBinding {

public final View rootView;

public final EditText inputField;

public final TextView titleText;

public TitledInputBinding(View rootView, TextView titleText, EditText inputField) {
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
 * Fails fast on a null parent. The inflater attaches the children to `parent`, which is why `bind`
 * receives `parent` rather than a returned root.
 */
public static TitledInputBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.titled_input, parent);

return bind(parent);
}

/**
 * Looks up `titled_input_title` and then `titled_input_field`; only the first missing one is
 * named. The root stays an uncast `View`.
 */
public static TitledInputBinding bind(View rootView) {
TextView titleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.titled_input_title);
if (titleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.titled_input_title)));
}
EditText inputField =
(EditText) ViewBindings.findChildViewById(rootView, R.id.titled_input_field);
if (inputField == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.titled_input_field)));
}
return new TitledInputBinding(rootView, titleText, inputField);
}
}
