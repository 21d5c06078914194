package tvpackage;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The holder TvListAdapter creates for this kind of cell. */
public final class TvPackageViewHolder extends RecyclerView.ViewHolder {
    public TvPackageViewHolder(View view) {
        super(view);
    }
}
