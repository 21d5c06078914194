/*
 * Binds R.layout.grid_text: a FrameLayout root holding a horizontal grid, a progress view and four
 * text views, all of them required. inflate creates the tree and defers to bind. bind searches for
 * the six children one after another and stops at the first one absent, so the exception names
 * exactly one id. An instance returned by bind has every field set.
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

public final class GridTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public GridTextBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView gridView,
      @NonNull BigProgress progress, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.progress = progress;
    this.firstText = firstText;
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
  public static GridTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attach false, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the return value is the new root, not the parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.grid_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent search, so on a break it identifies the child that
    // was missing.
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
      // A view found under this id but of another type makes the TextView cast throw
      // ClassCastException rather than reaching the missing-view path.
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131428357);
      if (firstText == null) {
        break missingId;
      }

      id = 2131428369;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131428369);
      if (secondText == null) {
        break missingId;
      }

      id = 2131428376;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131428376);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131428398;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, 2131428398);
      if (fourthText == null) {
        break missingId;
      }

      // The four TextView arguments share a type, so their order must match the lookups above; the
      // compiler will not catch a swap.
      return new GridTextBinding((FrameLayout) rootView, gridView, progress, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
