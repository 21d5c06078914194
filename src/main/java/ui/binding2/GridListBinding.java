/*
 * Keeps a FrameLayout root and three of its descendants from R.layout.fragment_subscriptions: a
 * horizontal grid, a progress view and a text view. inflate builds the tree and calls bind, which
 * finds each child in order and either constructs the binding or throws naming the first missing
 * one.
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

public final class GridListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView text;

  public GridListBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView gridView,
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
  public static GridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each search so the failure path below reports the lookup that
      // actually came back null.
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

      // Runs only after all three lookups returned views; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new GridListBinding((FrameLayout) rootView, gridView, progress, text);
    }
    // Later lookups are skipped after the first failure, so a single bind call reports only one
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
