/*
 * Gives typed access to the login-phone layout: its root frame, a progress frame, an inner frame,
 * the on-screen keyboard and a label. inflate creates the view and passes it on to bind; bind can
 * also wrap a view inflated elsewhere. bind finds each child under the root by id and builds the
 * binding only once all four are present, so every public field is set.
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

public final class FragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final KeyboardButtons keyboard;

  @NonNull
  public final TextView label1;

  private FragmentLoginPhoneBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flProgress, @NonNull FrameLayout frame, @NonNull KeyboardButtons keyboard, @NonNull TextView label1) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.frame = frame;
    this.keyboard = keyboard;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view joins it afterwards,
    // and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of this block with id still set to that child's id, so
    // the thrown message names exactly the view that was not found.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      // Succeeds only when the root is a FrameLayout; any other root type fails this cast.
      return new FragmentLoginPhoneBinding((FrameLayout) rootView, flProgress, frame, keyboard, label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
