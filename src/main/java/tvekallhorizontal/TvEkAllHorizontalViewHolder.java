package tvekallhorizontal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvEkAllHorizontalViewHolder extends RecyclerView.ViewHolder {
    public TvEkAllHorizontalViewHolder(View view) {
        super(view);
    }
}
