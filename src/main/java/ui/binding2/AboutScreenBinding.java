/*
 * Wraps the view tree of one screen, rooted at a FrameLayout, and keeps direct references to ten
 * of its descendants so callers reach them without further lookups. The inflate overloads build
 * that tree from R.layout.search and pass its root to bind, while callers that already hold an
 * inflated root can call bind directly. bind searches for each child in a fixed order and either
 * returns a fully populated instance or throws naming the first child it could not find.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.tv.presentation.common.customview.AboutContentView;

public final class AboutScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view that bind found beneath this root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AboutContentView aboutContent;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BigProgress progress;

  @NonNull
  public final VerticalGridView verticalGrid;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public AboutScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AboutContentView aboutContent, @NonNull HorizontalGridView gridView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull ComposeView composeView, @NonNull BigProgress progress,
      @NonNull VerticalGridView verticalGrid, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.gridView = gridView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.composeView = composeView;
    this.progress = progress;
    this.verticalGrid = verticalGrid;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent only supplies layout params, and adding the root by
    // hand below keeps inflate returning the new root rather than the parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutScreenBinding bind(@NonNull View rootView) {
    // Each step stores its id here before searching, so a break leaves the failing id behind for
    // the message.
    int id;
    missingId: {
      id = R.id.about_content;
      // findChildViewById looks only below the root, not at the root itself, and yields null when
      // no view there has this id; a view of another type under the id makes the cast throw
      // instead.
      AboutContentView aboutContent = (AboutContentView) ViewBindings.findChildViewById(rootView, R.id.about_content);
      if (aboutContent == null) {
        break missingId;
      }

      id = 2131427424;
      HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, 2131427424);
      if (gridView == null) {
        break missingId;
      }

      id = 2131427745;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427745);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131427749;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427749);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131427850;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131427850);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428124;
      BigProgress progress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428124);
      if (progress == null) {
        break missingId;
      }

      id = 2131428189;
      VerticalGridView verticalGrid = (VerticalGridView) ViewBindings.findChildViewById(rootView, 2131428189);
      if (verticalGrid == null) {
        break missingId;
      }

      id = 2131428341;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131428341);
      if (firstText == null) {
        break missingId;
      }

      id = 2131428368;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131428368);
      if (secondText == null) {
        break missingId;
      }

      id = 2131428378;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131428378);
      if (thirdText == null) {
        break missingId;
      }

      return new AboutScreenBinding((FrameLayout) rootView, aboutContent, gridView, firstFrame,
          secondFrame, composeView, progress, verticalGrid, firstText, secondText, thirdText);
    }
    // Example: if aboutContent and gridView are found but the lookup for 2131427745 returns null,
    // id still holds that value, and getResourceName turns it into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
