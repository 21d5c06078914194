/*
 * Binds a FrameLayout root to a LinearLayout, a BigProgress and four TextViews, all required and
 * all stored. bind resolves them by id in field order, setting i before each lookup. The first
 * null result drops through the nested ifs to one NullPointerException naming i. inflate produces
 * the root and immediately calls bind, so a layout missing one of these views fails during
 * inflation.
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

public final class ProgressDetailsBinding implements ViewBinding {
    public final FrameLayout root;

    public final LinearLayout layout;

    public final BigProgress progress;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * Fields are filled in argument order; bind passes the labels in lookup order, so firstLabel
     * is the view found by the first TextView lookup and fourthLabel the last.
     */
    public ProgressDetailsBinding(FrameLayout root, LinearLayout layout, BigProgress progress, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        this.root = root;
        this.layout = layout;
        this.progress = progress;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    public static ProgressDetailsBinding bind(View rootView) {
        // i starts at the LinearLayout id because that lookup runs first with no reassignment
        // before it.
        int i = 2131427910;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427910);
        if (linearLayout != null) {
            i = 2131428148;
            BigProgress bigProgress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428148);
            if (bigProgress != null) {
                // From here each TextView id is written to i just before its lookup; if 2131428381
                // is absent, i holds that id when control reaches the throw.
                i = 2131428367;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428367);
                if (textView != null) {
                    i = 2131428373;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428373);
                    if (textView2 != null) {
                        i = 2131428381;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131428381);
                        if (textView3 != null) {
                            i = 2131428394;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131428394);
                            if (textView4 != null) {
                                // Every lookup succeeded, so all fields are non-null; the root
                                // cast throws ClassCastException if the layout root is not a
                                // FrameLayout.
                                return new ProgressDetailsBinding((FrameLayout) rootView, linearLayout, bigProgress, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts i to the resource name so the message identifies the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ProgressDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater hands back the layout root itself, which bind
        // needs; the manual addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.progress_details, parent, false);
        // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the FrameLayout captured by bind, narrowing the ViewBinding return type.
     */
    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
