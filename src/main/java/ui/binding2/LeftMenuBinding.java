/*
 * Binds R.layout.fragment_main_page, exposing its FrameLayout root and a LeftMenuView. bind
 * requires two descendants, the menu and the view under R.id.content, and throws naming whichever
 * is found missing first.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LeftMenuView leftMenu;

  public LeftMenuBinding(@NonNull FrameLayout rootView, @NonNull LeftMenuView leftMenu) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so inflate returns the root itself; when attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427895;
      LeftMenuView leftMenu = (LeftMenuView) ViewBindings.findChildViewById(rootView, 2131427895);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.content;
      // This lookup gates construction only: bind throws if nothing under R.id.content exists, but
      // no field keeps the view.
      FrameLayout viewMargin = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (viewMargin == null) {
        break missingId;
      }

      // Reached when both lookups succeed; the root must be a FrameLayout or the cast throws.
      return new LeftMenuBinding((FrameLayout) rootView, leftMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
