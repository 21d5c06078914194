/*
 * Minimal RecyclerView holder that wraps a view and exposes a fixed VIEW_TYPE of 0.
 */
package app.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusableViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public FocusableViewHolder(View view) {
        super(view);
    }
}
