/*
 * Binds a FrameLayout-rooted layout to typed view fields. The inflate methods build the view tree
 * and pass its root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent. On success it stores four children and the root in final fields,
 * so every field of a built binding is non-null; on failure it throws a NullPointerException that
 * names the missing resource.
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

public final class AboutContentBinding implements ViewBinding {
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

  public AboutContentBinding(@NonNull FrameLayout rootView, @NonNull AboutContentView aboutContent,
      @NonNull ComposeView composeView, @NonNull BigProgress progress, @NonNull TextView label) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.composeView = composeView;
    this.progress = progress;
    this.label = label;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching
    // the view; the explicit addView below does the attaching. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any step skips the constructor call and falls through to the error report, with
    // id still holding the lookup that failed.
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

      id = R.id.vertical_grid;
      VerticalGridView recyclerView = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131428357;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new AboutContentBinding((FrameLayout) rootView, aboutContent, composeView, progress,
          label);
    }
    // getResourceName yields the full package:type/entry name; for example, if about_content is
    // absent, the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
