/*
 * Binds R.layout.fragment_policy and exposes its FrameLayout root and two text views. bind
 * requires four descendants, a frame and three text views, and builds the binding only when all
 * are found; otherwise it throws for the first missing one.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TitleTextBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the root; a true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427746;
      // Present only as a requirement: bind fails without it, but the binding keeps no reference
      // to it.
      FrameLayout tvView = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427746);
      if (tvView == null) {
        break missingId;
      }

      id = 2131428375;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131428375);
      if (firstText == null) {
        break missingId;
      }

      id = 2131428391;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131428391);
      if (secondText == null) {
        break missingId;
      }

      // Also required for bind to succeed, and likewise not passed to the constructor.
      id = 2131428394;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131428394);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TitleTextBinding((FrameLayout) rootView, firstText, secondText);
    }
    // Example: if the frame is missing, id still holds 2131427746 and the three text lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
