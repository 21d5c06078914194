package horizontallist;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvHorizontalListHolder extends RecyclerView.ViewHolder {
    public TvHorizontalListHolder(View view) {
        super(view);
    }
}
