/*
 * Wraps an item view for a RecyclerView list and adds no state; viewType is always 0.
 */
package app.tv.episode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType;

    public ItemViewHolder(View view) {
        super(view);
    }

    static {
        viewType = 0;
    }
}
