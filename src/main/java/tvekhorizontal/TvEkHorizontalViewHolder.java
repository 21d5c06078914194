package tvekhorizontal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvEkHorizontalViewHolder extends RecyclerView.ViewHolder {
    public TvEkHorizontalViewHolder(View view) {
        super(view);
    }
}
