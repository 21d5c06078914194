/*
 * Adapts an integer id and title into a list item with a Long id.
 */
package tvgrid

import model.ListItem
import types.ItemType

class TvListItem(id: Int, title: String) : ListItem() {
    val title: String
    override val id: Long
    override val type: ItemType
    init {
        this.title = title
        this.id = id.toLong()
        type = defaultMode
    }

    companion object {
        /**
         * Every TvListItem reports this one type, so changing it retypes all instances.
         */
        val defaultMode: ItemType = ItemType.TV_EK_ALL_HORIZONTAL
    }
}
