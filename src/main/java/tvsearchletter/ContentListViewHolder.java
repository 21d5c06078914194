package tvsearchletter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class ContentListViewHolder extends RecyclerView.ViewHolder {
    public ContentListViewHolder(View view) {
        super(view);
    }
}
