package ui.clickable;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickableViewHolder(View view) {
        super(view);
    }
}
