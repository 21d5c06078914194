/*
 * Holds typed references into a FrameLayout-rooted screen made of a content view, a Compose host,
 * a progress indicator, a label and a vertical grid. inflate creates the tree and bind resolves
 * each child by ID in sequence. The first child that is not found ends the sequence with a
 * NullPointerException naming its resource, so a returned binding always has all five children.
 * The fields never change after construction.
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

public final class AboutContentGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AboutContentView aboutContent;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final TextView label;

  @NonNull
  public final VerticalGridView gridView;

  public AboutContentGridBinding(@NonNull FrameLayout rootView,
      @NonNull AboutContentView aboutContent, @NonNull ComposeView composeView,
      @NonNull BigProgress progress, @NonNull TextView label, @NonNull VerticalGridView gridView) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.composeView = composeView;
    this.progress = progress;
    this.label = label;
    this.gridView = gridView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutContentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutContentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; attaching is done by addView so that
    // bind always receives the inflated root itself. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutContentGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are missing only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.about_content;
      AboutContentView aboutContent = (AboutContentView) ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      id = 2131427850;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428124;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131428357;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The grid is resolved last; a view with this ID that is not a VerticalGridView fails the
      // cast with ClassCastException instead of reaching the null check.
      id = R.id.contentContainerView;
      VerticalGridView gridView = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; the cast fails for any other root type.
      return new AboutContentGridBinding((FrameLayout) rootView, aboutContent, composeView,
          progress, label, gridView);
    }
    // id is the ID of the lookup that returned null, and it is turned into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
