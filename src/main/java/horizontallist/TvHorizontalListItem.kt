package horizontallist

import model.ListItem
import types.ItemType

/**
 * A titled horizontal row of items (one rec block of a tab); [selectedId] is the item to focus
 * when the row is bound again.
 */
class TvHorizontalListItem(id: Int, val title: String?, val items: List<ListItem>, val selectedId: Long? = null) : ListItem() {
    override val id: Long = id.toLong()
    override val type: ItemType = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ItemType.TV_HORIZONTAL_LIST
    }
}
