/*
 * Binds R.layout.fragment_package: a FrameLayout root holding four text views, an image view and a
 * progress view. inflate creates the tree and passes its root to bind. bind finds the six children
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * one that is missing.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class ProgressDetailsBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ProgressDetailsBinding2(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView image, @NonNull BigProgress progress,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.image = image;
    this.progress = progress;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the new root; attaching is done below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDetailsBinding2 bind(@NonNull View rootView) {
    // Written before every search so the error path reports the id that failed.
    int id;
    missingId: {
      id = 2131427488;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131427488);
      if (firstText == null) {
        break missingId;
      }

      id = 2131427496;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131427496);
      if (secondText == null) {
        break missingId;
      }

      id = 2131427850;
      // The found view must be an ImageView; a different type under this id throws
      // ClassCastException rather than reaching the missing-view path.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131427850);
      if (image == null) {
        break missingId;
      }

      id = 2131428123;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428123);
      if (progress == null) {
        break missingId;
      }

      id = 2131428342;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131428342);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131428388;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, 2131428388);
      if (fourthText == null) {
        break missingId;
      }

      // All six were found. Four arguments are TextViews, so their order must match the
      // constructor's parameters, or text lands in the wrong view without any error.
      return new ProgressDetailsBinding2((FrameLayout) rootView, firstText, secondText, image,
          progress, thirdText, fourthText);
    }
    // Example: if the first four views are found but the search for 2131428342 returns null,
    // thirdText is the reported view and fourthText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
