/*
 * Binds a FrameLayout-rooted keyboard layout: a frame, a KeyboardButtons view and two labels are
 * kept in final fields next to the root. inflate builds the tree and bind checks six child IDs in
 * sequence. bind returns a binding only if every one of those lookups finds a view; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.obteza.tv.presentation.common.customview.KeyboardButtons;

public final class KeyboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final KeyboardButtons keyboard;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  public KeyboardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull KeyboardButtons keyboard, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.frame = frame;
    this.keyboard = keyboard;
    this.label1 = label1;
    this.label2 = label2;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then attaches only when asked;
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Six lookups in fixed order; the first null result ends the sequence and leaves its ID in id
    // for the report.
    missingId: {
      id = 2131427748;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131427858;
      KeyboardButtons keyboard = (KeyboardButtons) ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131428349;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // This lookup and the one after label2 must also succeed for bind to return.
      id = 2131428366;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // label2 comes from the ID checked between the two textView lookups, not from the one right
      // after label1.
      id = 2131428370;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131428371;
      textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here with
      // ClassCastException.
      return new KeyboardBinding((FrameLayout) rootView, frame, keyboard, label1, label2);
    }
    // Reports the failing lookup by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
