package tvmenu;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvMenuViewHolder extends RecyclerView.ViewHolder {
    public TvMenuViewHolder(View view) {
        super(view);
    }
}
