/*
 * Binds a LinearLayout root to a Leanback HorizontalGridView and a title TextView. bind looks up
 * the grid first and the title second; both must exist, or a NullPointerException names the first
 * id not found.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import androidx.viewbinding.ViewBinding;

public final class HorizontalRowBinding implements ViewBinding {
    /**
     * The root type is LinearLayout, and bind casts to it, throwing ClassCastException for any
     * other root.
     */
    public final LinearLayout rootView;

    public final HorizontalGridView gridView;

    public final TextView titleText;

    public HorizontalRowBinding(LinearLayout rootView, HorizontalGridView gridView,
            TextView titleText) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HorizontalRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other bindings, the inflater never attaches the root itself; attaching here needs
     * a non-null parent.
     */
    public static HorizontalRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.horizontal_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HorizontalRowBinding bind(View rootView) {
        int id;
        missingId: {
            // The grid id comes from an R constant while the title uses a literal. Both go through
            // the same null check, so the failure message works for either.
            id = R.id.contentContainerMain;
            HorizontalGridView gridView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = 2131428394;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // gridView and titleText are both non-null when the binding is created.
            return new HorizontalRowBinding((LinearLayout) rootView, gridView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
