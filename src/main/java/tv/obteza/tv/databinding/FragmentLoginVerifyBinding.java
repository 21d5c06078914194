/*
 * Gives typed access to the login-verify layout: its root frame, a progress frame, the on-screen
 * keyboard, two labels and the continue and refresh texts. inflate turns the layout into a view
 * and returns what bind makes of it; bind also accepts a view built by other means. bind checks
 * the six children in a fixed order and creates the binding only when none is missing, so no
 * public field is ever null.
 */
package tv.obteza.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.obteza.tv.R;
import tv.obteza.tv.presentation.common.customview.KeyboardButtons;

public final class FragmentLoginVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final KeyboardButtons keyboard;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private, so bind is the only way to build an instance, which keeps the all-children-found
   * guarantee.
   */
  private FragmentLoginVerifyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flProgress, @NonNull KeyboardButtons keyboard, @NonNull TextView label1, @NonNull TextView label3, @NonNull TextView tvContinue, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.keyboard = keyboard;
    this.label1 = label1;
    this.label3 = label3;
    this.tvContinue = tvContinue;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the view is added to the parent only when attachToParent is true, so that case needs a
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id pointing at that child. For example, if tv_continue is
    // absent, the first three lookups succeed and the exception reports tv_continue's resource
    // name.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardButtons keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root has to be a FrameLayout; another type makes this cast throw.
      return new FragmentLoginVerifyBinding((FrameLayout) rootView, flProgress, keyboard, label1, label3, tvContinue, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
