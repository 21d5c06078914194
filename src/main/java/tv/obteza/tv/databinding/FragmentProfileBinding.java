/*
 * Gives typed access to the profile layout: its root frame, a horizontal grid, a loading spinner,
 * an empty-state text and three further texts. inflate produces the view and hands it to bind,
 * while bind on its own wraps a view that already exists. bind looks each child up by id, in field
 * order, and builds the binding only if every one is found, so callers can use any field without a
 * null check.
 */
package tv.obteza.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.obteza.tv.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView horizontalGridView;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView horizontalGridView, @NonNull ProgressBar pbSearchLoading, @NonNull TextView tvEmptyView, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.horizontalGridView = horizontalGridView;
    this.pbSearchLoading = pbSearchLoading;
    this.tvEmptyView = tvEmptyView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it set the root's layout params; the
    // view is added to the parent only when attachToParent is true, and that case needs a parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id left on the child that was missing, and that id
    // becomes the resource name in the exception.
    missingId: {
      // The grid field is taken from the contentContainerMain id rather than an id named after the
      // field.
      id = R.id.contentContainerMain;
      HorizontalGridView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      id = R.id.pb_search_loading;
      ProgressBar pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new FragmentProfileBinding((FrameLayout) rootView, horizontalGridView, pbSearchLoading, tvEmptyView, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
