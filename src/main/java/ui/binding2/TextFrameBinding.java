/*
 * Binds a FrameLayout-rooted layout of two labels, a frame and a third label to typed final
 * fields. inflate creates the tree and passes its root to bind. bind resolves the four children by
 * ID in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing resource.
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

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * The frame sits between the second and third labels in both the field order and the lookup
   * order in bind.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label3;

  public TextFrameBinding(@NonNull FrameLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull FrameLayout frame, @NonNull TextView label3) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.frame = frame;
    this.label3 = label3;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still set to that lookup's ID, skipping the
    // constructor.
    missingId: {
      id = 2131427489;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131427490;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131427748;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131428348;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new TextFrameBinding((FrameLayout) rootView, label1, label2, frame, label3);
    }
    // Converts the failing ID to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
