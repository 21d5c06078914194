package app.collection;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class CollectionItemViewHolder extends RecyclerView.ViewHolder {
    public CollectionItemViewHolder(View view) {
        super(view);
    }
}
