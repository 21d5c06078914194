package tvgrid

import types.ItemType

/**
 * Every instance takes the shared defaultMode, and the Int id is widened to Long for getId.
 */
class TvListItem(id: Int, title: String) : list.ListItem() {
    private val title: String
    private val id: Long
    private val mode: ItemType
    init {
        this.title = title
        this.id = id.toLong()
        mode = defaultMode
    }

    override fun getId(): Long {
        return id
    }

    override fun getMode(): ItemType {
        return mode
    }

    companion object {
        val defaultMode: ItemType = ItemType.TV_EK_ALL_HORIZONTAL
    }
}
