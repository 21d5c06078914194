package tvtvallhorizontal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvTvAllHorizontalViewHolder extends RecyclerView.ViewHolder {
    public TvTvAllHorizontalViewHolder(View view) {
        super(view);
    }
}
