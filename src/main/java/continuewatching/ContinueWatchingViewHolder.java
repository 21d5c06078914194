package continuewatching;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
    public ContinueWatchingViewHolder(View view) {
        super(view);
    }
}
