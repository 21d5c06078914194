/*
 * Gives typed access to the grid, progress view and text view inside
 * R.layout.fragment_subscription_control, whose root must be a FrameLayout. The inflate path and a
 * direct bind call both end in bind, which either returns all three views or throws for the first
 * one absent.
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
import androidx.leanback.widget.HorizontalGridView;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class GridStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView text;

  public GridStatusBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView gridView,
      @NonNull BigProgress progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root; attaching, if asked for, happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridStatusBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the exception
    // with whatever id was set last.
    missingId: {
      id = R.id.contentContainerMain;
      HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.contentContainerMain);
      if (gridView == null) {
        break missingId;
      }

      id = 2131428124;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428124);
      if (progress == null) {
        break missingId;
      }

      id = 2131428357;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, 2131428357);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout.
      return new GridStatusBinding((FrameLayout) rootView, gridView, progress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
