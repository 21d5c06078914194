/*
 * Ties the onboarding layout to its image view and action button. The constructor is private, so
 * instances come only from bind, called directly or through inflate. bind checks the image view
 * first, then the button, and the root is reachable only through getRoot.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTvOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button actionButton;

  private FragmentTvOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand means parent only lends its layout parameters
    // unless attachToParent asks for more; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_tv_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out with id still set to
    // the view that was not found, and only a full match returns from inside it.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentTvOnboardingBinding((FrameLayout) rootView, imageView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
