package app.tv.episode;

import android.view.View;

import app.bridge.wrapper.ViewHolder;

public final class ItemViewHolder extends ViewHolder {

    /**
     * Always 0, because the static initializer sets it once.
     */
    public static final int viewType;

    public ItemViewHolder(View view) {
        super(view);
    }

    static {
        viewType = 0;
    }
}
