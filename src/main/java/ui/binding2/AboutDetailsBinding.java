/*
 * Binds a FrameLayout-rooted details layout to ten final fields: the root, an about-content view,
 * two vertical grids, a Compose host, a progress indicator and four labels. inflate builds the
 * tree and hands the root to bind. bind resolves nine children one after another and builds the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing resource, so callers never see a partly filled binding.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.tv.presentation.common.customview.AboutContentView;

public final class AboutDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AboutContentView aboutContent;

  /**
   * First of two grids; the two are told apart only by the IDs bind uses for them.
   */
  @NonNull
  public final VerticalGridView gridView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BigProgress progress;

  /**
   * Second grid, resolved after the progress view and before the labels.
   */
  @NonNull
  public final VerticalGridView gridView2;

  /**
   * The four labels are filled in the order bind looks them up, each from its own ID.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  public AboutDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AboutContentView aboutContent, @NonNull VerticalGridView gridView,
      @NonNull ComposeView composeView, @NonNull BigProgress progress,
      @NonNull VerticalGridView gridView2, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.gridView = gridView;
    this.composeView = composeView;
    this.progress = progress;
    this.gridView2 = gridView2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps layout params from parent while leaving
    // the attach decision to the flag below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ek_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Nine sequential lookups; each null result breaks out immediately, so later lookups are not
    // attempted and id names the failing one.
    missingId: {
      id = R.id.about_content;
      AboutContentView aboutContent = (AboutContentView) ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      // Cast before the null check: an ID that resolves to a view of a different class throws
      // ClassCastException rather than the missing-view error.
      id = 2131427671;
      VerticalGridView gridView = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = 2131427850;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428123;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131428201;
      VerticalGridView gridView2 = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView2 == null) {
        break missingId;
      }

      id = 2131428358;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131428384;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131428395;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131428399;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Constructor argument order differs from the field grouping only in name, so swapping
      // gridView and gridView2 here would silently exchange the two grids.
      return new AboutDetailsBinding((FrameLayout) rootView, aboutContent, gridView, composeView,
          progress, gridView2, label1, label2, label3, label4);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
