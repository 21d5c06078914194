package tv.card;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvCardViewHolder extends RecyclerView.ViewHolder {
    public TvCardViewHolder(View view) {
        super(view);
    }
}
