/*
 * Gives typed access to the info_panel layout: a LinearLayout root with a title, a subtitle, eight
 * numbered meta TextViews and a poster ImageView. Callers either use one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which resolves every child
 * before it constructs the binding. All fields are final and set once in the constructor, so a
 * binding always refers to the views it was built from.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InfoPanelBinding2 implements ViewBinding {
    public final TextView metaEightText;

    public final TextView metaFiveText;

    public final TextView metaFourText;

    public final TextView metaOneText;

    public final TextView metaSevenText;

    public final TextView metaSixText;

    public final TextView metaThreeText;

    public final TextView metaTwoText;

    public final ImageView posterImage;

    public final LinearLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Stores the views without checking them. Only bind ensures none is null, so callers of this
     * constructor must supply non-null views themselves.
     */
    public InfoPanelBinding2(LinearLayout rootLayout, TextView titleText, TextView subtitleText,
            TextView metaOneText, TextView metaTwoText, TextView metaThreeText,
            TextView metaFourText, TextView metaFiveText, TextView metaSixText,
            TextView metaSevenText, TextView metaEightText, ImageView posterImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.metaOneText = metaOneText;
        this.metaTwoText = metaTwoText;
        this.metaThreeText = metaThreeText;
        this.metaFourText = metaFourText;
        this.metaFiveText = metaFiveText;
        this.metaSixText = metaSixText;
        this.metaSevenText = metaSevenText;
        this.metaEightText = metaEightText;
        this.posterImage = posterImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the eleven children in this order: title, subtitle, meta one to eight, then poster.
     * A failed lookup breaks out of the labeled block with id still set to the ID just tried, so
     * the exception names the first missing view in that order. For example, a layout lacking both
     * meta_three_text and poster_image reports meta_three_text.
     */
    public static InfoPanelBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.panel_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.panel_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.meta_one_text;
            TextView metaOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaOneText == null) {
                break missingId;
            }

            id = R.id.meta_two_text;
            TextView metaTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaTwoText == null) {
                break missingId;
            }

            id = R.id.meta_three_text;
            TextView metaThreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaThreeText == null) {
                break missingId;
            }

            id = R.id.meta_four_text;
            TextView metaFourText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaFourText == null) {
                break missingId;
            }

            id = R.id.meta_five_text;
            TextView metaFiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaFiveText == null) {
                break missingId;
            }

            id = R.id.meta_six_text;
            TextView metaSixText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaSixText == null) {
                break missingId;
            }

            id = R.id.meta_seven_text;
            TextView metaSevenText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaSevenText == null) {
                break missingId;
            }

            id = R.id.meta_eight_text;
            TextView metaEightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaEightText == null) {
                break missingId;
            }

            // The poster is the last required view, so reaching the return below means all eleven
            // lookups succeeded.
            id = R.id.poster_image;
            ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            // The root itself is not looked up. It is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            return new InfoPanelBinding2((LinearLayout) rootView, titleText, subtitleText,
                    metaOneText, metaTwoText, metaThreeText, metaFourText, metaFiveText,
                    metaSixText, metaSevenText, metaEightText, posterImage);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message, and the failure is thrown as NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InfoPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout params, and the
        // root is added explicitly when requested. With the one-argument overload the parent is
        // null and nothing is attached.
        View root = inflater.inflate(R.layout.info_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
