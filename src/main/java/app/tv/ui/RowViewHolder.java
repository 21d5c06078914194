package app.tv.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    /**
     * Passes the row view unchanged to the RecyclerView.ViewHolder base.
     */
    public RowViewHolder(View view) {
        super(view);
    }
}
