package tvprofile;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvProfileViewHolder extends RecyclerView.ViewHolder {
    public TvProfileViewHolder(View view) {
        super(view);
    }
}
