/*
 * Binds a FrameLayout root whose required children are a LinearLayout and eight TextViews, exposed
 * in lookup order as firstLabel through eighthLabel. bind checks each id in turn, setting i before
 * every lookup so the final throw names the first view missing. The LinearLayout is only checked
 * for presence and is not kept. inflate builds the layout and hands its root to bind, so a layout
 * lacking any of these views fails at inflate time rather than on first use.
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

public final class InfoPanelBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    /**
     * Labels are stored in argument order, and bind passes them in the order their ids were looked
     * up, so firstLabel is the view found by the first TextView lookup.
     */
    public InfoPanelBinding(FrameLayout root, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
    }

    public static InfoPanelBinding bind(View rootView) {
        // i starts at the LinearLayout's id since that lookup runs before any reassignment. If the
        // first seven TextViews resolve but 2131428394 does not, i was set to that id just before
        // its lookup, and the exception names it.
        int i = 2131427910;
        if (((LinearLayout) ViewBindings.findChildViewById(rootView, 2131427910)) != null) {
            i = 2131428336;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428336);
            if (textView != null) {
                i = 2131428344;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428344);
                if (textView2 != null) {
                    i = 2131428365;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131428365);
                    if (textView3 != null) {
                        i = 2131428366;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131428366);
                        if (textView4 != null) {
                            i = 2131428367;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131428367);
                            if (textView5 != null) {
                                i = 2131428373;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131428373);
                                if (textView6 != null) {
                                    i = 2131428385;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, 2131428385);
                                    if (textView7 != null) {
                                        i = 2131428394;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, 2131428394);
                                        if (textView8 != null) {
                                            // Only reached when all nine lookups were non-null, so
                                            // no field of the result is null; the root cast throws
                                            // ClassCastException for a non-FrameLayout root.
                                            return new InfoPanelBinding((FrameLayout) rootView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup leaves the nested ifs and lands here; getResourceName turns i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static InfoPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the inflated root rather than parent, so
        // bind receives the layout's own FrameLayout.
        View root = inflater.inflate(R.layout.fragment_tv_confirm_buy, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * getRoot narrows the ViewBinding return type to FrameLayout and returns the view given to
     * bind.
     */
    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
