/*
 * Binds a FrameLayout root to a LinearLayout, a BigProgress and two TextViews, all required and
 * all kept as fields. bind looks them up in field order, and the first null result ends the chain
 * with a NullPointerException naming that id. inflate creates the layout and passes its root to
 * bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class ProgressContentBinding implements ViewBinding {
    public final FrameLayout root;

    public final LinearLayout layout;

    public final BigProgress progress;

    public final TextView titleText;

    public final TextView subtitleText;

    public ProgressContentBinding(FrameLayout root, LinearLayout layout, BigProgress progress, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.layout = layout;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ProgressContentBinding bind(View rootView) {
        // Each lookup is preceded by setting i to its id, so when the nesting unwinds to the
        // throw, i names the missing view; a missing BigProgress, for instance, leaves i at
        // 2131428148.
        int i = 2131427918;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427918);
        if (linearLayout != null) {
            i = 2131428148;
            BigProgress bigProgress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428148);
            if (bigProgress != null) {
                i = 2131428360;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428360);
                if (textView != null) {
                    i = 2131428394;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428394);
                    if (textView2 != null) {
                        // Reached only when all four lookups returned views, so every field of the
                        // result is non-null; a root that is not a FrameLayout fails this cast.
                        return new ProgressContentBinding((FrameLayout) rootView, linearLayout, bigProgress, textView, textView2);
                    }
                }
            }
        }
        // Single exit for every failed lookup; the message carries the resource name of i rather
        // than the bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ProgressContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than parent;
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tv_buy_progress, parent, false);
        // Attaching here requires a non-null parent; the one-argument inflate never reaches
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
