package app.leftmenu2

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging of a grid of cards: when the selection reaches the last row ([ROW] cards), [onNextPage]
 * asks for the next page. Once a page has come back empty ([hasFailed]) it asks no more.
 */
class PagerHelper {
    var hasFailed = false
    var onNextPage: (() -> Unit)? = null

    fun attach(grid: VerticalGridView) {
        grid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                val count = parent.adapter?.itemCount ?: 0
                if (!hasFailed && count > 0 && position >= count - ROW) onNextPage?.invoke()
            }
        })
    }

    companion object {
        const val ROW = 4
    }
}
