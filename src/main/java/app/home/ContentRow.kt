/*
 * A titled list row that widens its Int id to Long and always uses the horizontal layout type.
 */
package app.home

import model.ListItem
import types.ItemType

class ContentRow(id: Int, val title: String) : ListItem() {
    override val id: Long = id.toLong()
    override val type: ItemType = DEFAULT_LAYOUT


    companion object {
        val DEFAULT_LAYOUT = ItemType.TV_TV_ALL_HORIZONTAL
    }
}
