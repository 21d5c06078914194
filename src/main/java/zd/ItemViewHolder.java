/*
 * Holds one item view for a RecyclerView adapter, handing it unchanged to the base ViewHolder;
 * DEFAULT_TYPE offers zero as a view-type constant.
 */
package zd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public ItemViewHolder(View view) {
        super(view);
    }

}
