/*
 * Gives typed access to the pay-wall layout: its root frame, the has-account and skip buttons, a
 * horizontal grid, a button row, a loading spinner and an empty-state text. inflate creates the
 * view and sends it through bind, and bind can also be called on a view already in hand. bind
 * resolves all six children by id before building anything, so a binding never holds a missing
 * view.
 */
package tv.obteza.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.obteza.tv.R;

public final class FragmentPayWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHasAccount;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final HorizontalGridView horizontalGridView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final TextView tvEmptyView;

  /**
   * Reached only from bind, after all six children have been found.
   */
  private FragmentPayWallBinding(@NonNull FrameLayout rootView, @NonNull Button btnHasAccount, @NonNull Button btnSkip, @NonNull HorizontalGridView horizontalGridView, @NonNull LinearLayout llButtons, @NonNull ProgressBar pbSearchLoading, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.btnHasAccount = btnHasAccount;
    this.btnSkip = btnSkip;
    this.horizontalGridView = horizontalGridView;
    this.llButtons = llButtons;
    this.pbSearchLoading = pbSearchLoading;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while inflating; attaching happens separately and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child and keep its id for the error. If ll_buttons is
    // missing, the two buttons and the grid are found first and the exception names ll_buttons.
    missingId: {
      id = R.id.btn_has_account;
      Button btnHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnHasAccount == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.horizontal_grid_view;
      HorizontalGridView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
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

      // The root is cast to FrameLayout, so a root of any other type throws here.
      return new FragmentPayWallBinding((FrameLayout) rootView, btnHasAccount, btnSkip, horizontalGridView, llButtons, pbSearchLoading, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
