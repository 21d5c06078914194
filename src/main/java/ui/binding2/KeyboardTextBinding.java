/*
 * Binds a FrameLayout-rooted keyboard layout that adds text views: a frame, a KeyboardButtons view
 * and four labels are stored as final fields along with the root. inflate builds the tree and
 * passes the root to bind. bind resolves the six children in order and constructs the binding only
 * when all are found. It throws a NullPointerException naming the first absent resource otherwise.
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

public final class KeyboardTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final KeyboardButtons keyboard;

  /**
   * The four labels match the order of their lookups in bind, each tied to one ID.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  public KeyboardTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull KeyboardButtons keyboard, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.frame = frame;
    this.keyboard = keyboard;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the explicit addView is the only attach step;
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.keyboard_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each null result breaks straight to the error report, so later lookups do not run and id
    // keeps the failing ID.
    missingId: {
      // The frame and keyboard IDs are resolved first, so if they and a label are all missing, the
      // frame is the one reported.
      id = 2131427748;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131427858;
      // The cast runs before the null check: a view with this ID of another class fails with
      // ClassCastException.
      KeyboardButtons keyboard = (KeyboardButtons) ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131428348;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131428349;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131428362;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131428380;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Cast to FrameLayout means a root of another type throws here instead of producing a
      // binding.
      return new KeyboardTextBinding((FrameLayout) rootView, frame, keyboard, label1, label2,
          label3, label4);
    }
    // Builds the exception text from the package:type/entry name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
