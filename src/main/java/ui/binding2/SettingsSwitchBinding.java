/*
 * Binds a FrameLayout-rooted settings row to typed final fields: two frames, two linear rows, a
 * SwitchCompat toggle and seven labels beside the root. inflate builds the tree and hands the root
 * to bind. bind runs its lookups one at a time in a fixed order, and the first that finds nothing
 * ends bind with a NullPointerException naming that resource. A binding is only constructed after
 * every lookup has succeeded, so all twelve stored children are non-null.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  /**
   * row1 and row2 come from the third and fourth LinearLayout lookups in bind; the first two
   * LinearLayout IDs are checked but assigned to neither field.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  /**
   * The toggle is typed as SwitchCompat, so the view behind its ID must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final SwitchCompat toggle;

  /**
   * label1 through label7 follow the order of their IDs in bind, one ID each.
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

  public SettingsSwitchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull SwitchCompat toggle, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.row1 = row1;
    this.row2 = row2;
    this.toggle = toggle;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the flag controls attaching, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Fifteen lookups run in sequence; any null breaks to the report below, so lookups after the
    // missing view are skipped.
    missingId: {
      id = 2131427746;
      FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131427751;
      FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      // The two lookups using rowGroup must both find a LinearLayout for bind to continue.
      id = 2131427911;
      LinearLayout rowGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowGroup == null) {
        break missingId;
      }

      id = 2131427914;
      rowGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowGroup == null) {
        break missingId;
      }

      id = 2131427916;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131427917;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // Casts run before the null checks, so an ID that resolves to a view of the wrong class
      // throws ClassCastException rather than the missing-view error.
      id = 2131428280;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131428355;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131428361;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131428376;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131428377;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131428383;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131428392;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131428393;
      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      // Final required lookup; bind returns only once this view is found as well.
      id = 2131428394;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SettingsSwitchBinding((FrameLayout) rootView, frame1, frame2, row1, row2, toggle,
          label1, label2, label3, label4, label5, label6, label7);
    }
    // id holds the failing lookup's ID, turned here into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
