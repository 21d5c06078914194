package app.tv.list

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** The holder TvListAdapter gives an item type that no registry lists: an empty frame. */
class PaywallEvent(view: FrameLayout) : RecyclerView.ViewHolder(view)
