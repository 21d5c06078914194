/*
 * Binds R.layout.dialog_paywall, whose FrameLayout root must contain three text views, a
 * horizontal grid, a linear layout and a progress view. Fields are assigned once in the
 * constructor and never change. bind searches for the six children in a fixed order and stops at
 * the first one absent. Only a complete set produces an instance; otherwise a NullPointerException
 * names the missing view.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class GridProgressBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView footerText;

  public GridProgressBinding2(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull HorizontalGridView gridView,
      @NonNull LinearLayout container, @NonNull BigProgress progress,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.gridView = gridView;
    this.container = container;
    this.progress = progress;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridProgressBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent there are no container-derived layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root; a true attachToParent then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridProgressBinding2 bind(@NonNull View rootView) {
    // Updated before every search, so when the block is left early it names the view that was not
    // found.
    int id;
    missingId: {
      id = 2131427488;
      // Searches descendants of rootView only; the root's own id is never matched.
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131427488);
      if (firstText == null) {
        break missingId;
      }

      id = 2131427496;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131427496);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.contentContainerMain;
      HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.contentContainerMain);
      if (gridView == null) {
        break missingId;
      }

      id = 2131427908;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427908);
      if (container == null) {
        break missingId;
      }

      id = 2131428124;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428124);
      if (progress == null) {
        break missingId;
      }

      id = 2131428357;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131428357);
      if (footerText == null) {
        break missingId;
      }

      // All six lookups succeeded. The argument order must follow the constructor's parameter
      // order, since several arguments share the TextView type and a swap would still compile.
      return new GridProgressBinding2((FrameLayout) rootView, firstText, secondText, gridView,
          container, progress, footerText);
    }
    // Example: if both text views are found but nothing carries R.id.contentContainerMain, id
    // equals that constant and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
