package app.home

import app.list.ListItem
import app.viewtype.ItemType

class ContentRow(id: Int, val title: String) : ListItem() {
    /**
     * Widened from the Int constructor argument because getId returns Long.
     */
    private val id: Long = id.toLong()
    private val layout: ItemType = DEFAULT_LAYOUT

    override fun getId(): Long = id
    override fun getLayout(): ItemType = layout

    companion object {
        val DEFAULT_LAYOUT = ItemType.TV_TV_ALL_HORIZONTAL
    }
}
