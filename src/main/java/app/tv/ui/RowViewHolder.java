package app.tv.ui;

import android.view.View;

import app.bridge.wrapper.Y_2;

public final class RowViewHolder extends Y_2 {
    public static final int VIEW_TYPE = 0;

    /**
     * Passes the row view unchanged to the Y_2 base.
     */
    public RowViewHolder(View view) {
        super(view);
    }
}
