/*
 * Binds R.layout.fragment_tv_add_card, whose FrameLayout root contains frames, a keyboard view,
 * two linear layouts, a QR view and a block of text views. Callers either use inflate to create
 * the tree or call bind on an existing root, and both paths end in bind. bind runs its lookups
 * strictly in order and stops at the first one that finds nothing. A successful bind hands the
 * found views to the constructor in one call, and the public final fields then expose them
 * unchanged for the life of the binding.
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

import tv.obteza.core.presentation.common.customview.QrView;
import tv.obteza.tv.presentation.common.customview.KeyboardButtons;

/**
 * Binding with nineteen stored child views; bind requires twenty, all under fixed ids.
 */
public final class KeyboardQrBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final KeyboardButtons keyboard;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final QrView qrView;

  /**
   * label1 through label11 are numbered in the order bind looks them up, which is ascending order
   * of their ids.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  /**
   * titleText and subscriptionText are found through named R.id constants, unlike the labels,
   * which use literal ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subscriptionText;

  /**
   * Twenty parameters, thirteen of them TextView; the call in bind must keep label order matching
   * the lookups, or labels bind to the wrong views without any error.
   */
  public KeyboardQrBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout thirdFrame, @NonNull KeyboardButtons keyboard,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull QrView qrView, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull TextView label11,
      @NonNull TextView titleText, @NonNull TextView subscriptionText) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.thirdFrame = thirdFrame;
    this.keyboard = keyboard;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.qrView = qrView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.titleText = titleText;
    this.subscriptionText = subscriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root suitable layout params while inflate
    // still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_tv_add_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; a null parent with attachToParent true fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardQrBinding bind(@NonNull View rootView) {
    // Set before each search; on an early exit it holds the id whose search returned null.
    int id;
    missingId: {
      id = 2131427728;
      // findChildViewById searches only the descendants of rootView, so a root carrying this id
      // does not satisfy the lookup.
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427728);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131427748;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427748);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131427750;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427750);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131427858;
      KeyboardButtons keyboard = (KeyboardButtons) ViewBindings.findChildViewById(rootView, 2131427858);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131427909;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427909);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131427915;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427915);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131428152;
      QrView qrView = (QrView) ViewBindings.findChildViewById(rootView, 2131428152);
      if (qrView == null) {
        break missingId;
      }

      id = 2131428336;
      // Each label lookup follows the same pattern: set id, search, break on null. A found view
      // that is not a TextView throws ClassCastException from the cast instead.
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, 2131428336);
      if (label1 == null) {
        break missingId;
      }

      id = 2131428343;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428343);
      if (label2 == null) {
        break missingId;
      }

      id = 2131428346;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, 2131428346);
      if (label3 == null) {
        break missingId;
      }

      id = 2131428347;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, 2131428347);
      if (label4 == null) {
        break missingId;
      }

      id = 2131428351;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, 2131428351);
      if (label5 == null) {
        break missingId;
      }

      id = 2131428360;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, 2131428360);
      if (label6 == null) {
        break missingId;
      }

      id = 2131428365;
      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, 2131428365);
      if (label7 == null) {
        break missingId;
      }

      id = 2131428372;
      TextView label8 = (TextView) ViewBindings.findChildViewById(rootView, 2131428372);
      if (label8 == null) {
        break missingId;
      }

      id = 2131428385;
      TextView label9 = (TextView) ViewBindings.findChildViewById(rootView, 2131428385);
      if (label9 == null) {
        break missingId;
      }

      id = 2131428387;
      TextView label10 = (TextView) ViewBindings.findChildViewById(rootView, 2131428387);
      if (label10 == null) {
        break missingId;
      }

      id = 2131428394;
      TextView label11 = (TextView) ViewBindings.findChildViewById(rootView, 2131428394);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.title_text;
      // Passes id itself rather than repeating the constant, so the searched id and the reported
      // id cannot differ.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subscription_text;
      TextView subscriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root must be a FrameLayout or the
      // cast throws.
      return new KeyboardQrBinding((FrameLayout) rootView, firstFrame, thirdFrame, keyboard,
          firstLayout, secondLayout, qrView, label1, label2, label3, label4, label5, label6, label7,
          label8, label9, label10, label11, titleText, subscriptionText);
    }
    // Example: if every view up to label5 is found but the search for 2131428360 returns null, id
    // holds that value, the remaining lookups never run, and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that handle a missing layout child
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
