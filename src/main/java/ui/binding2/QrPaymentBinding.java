/*
 * Binds a FrameLayout root to an inner FrameLayout, a BigProgress, a QrView and two TextViews, all
 * required and all stored. bind resolves them by id in field order and records each id in i before
 * its lookup. The first null result reaches one NullPointerException naming that id. inflate
 * creates the layout and passes its root to bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.core.presentation.common.customview.QrView;

public final class QrPaymentBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * A FrameLayout found by id beneath root, separate from the root field.
     */
    public final FrameLayout layout;

    public final BigProgress progress;

    public final QrView qrView;

    public final TextView firstLabel;

    public final TextView secondLabel;

    /**
     * Stored in argument order; bind passes the views in the order it looked them up.
     */
    public QrPaymentBinding(FrameLayout root, FrameLayout layout, BigProgress progress, QrView qrView, TextView firstLabel, TextView secondLabel) {
        this.root = root;
        this.layout = layout;
        this.progress = progress;
        this.qrView = qrView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static QrPaymentBinding bind(View rootView) {
        // i starts at the inner FrameLayout's id because that lookup comes first; each later
        // lookup updates i before running, so a missing QrView leaves i at 2131428153.
        int i = 2131427929;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131427929);
        if (frameLayout != null) {
            i = 2131428123;
            BigProgress bigProgress = (BigProgress) ViewBindings.findChildViewById(rootView, 2131428123);
            if (bigProgress != null) {
                i = 2131428153;
                QrView qrView = (QrView) ViewBindings.findChildViewById(rootView, 2131428153);
                if (qrView != null) {
                    i = 2131428340;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428340);
                    if (textView != null) {
                        i = 2131428364;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428364);
                        if (textView2 != null) {
                            // Only reached when all five lookups succeeded, so no field is null;
                            // rootView must itself be a FrameLayout for this cast.
                            return new QrPaymentBinding((FrameLayout) rootView, frameLayout, bigProgress, qrView, textView, textView2);
                        }
                    }
                }
            }
        }
        // The message uses the resource name of i, the id of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static QrPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QrPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than parent.
        View root = inflater.inflate(R.layout.fragment_watch_on_phone, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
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
