/*
 * A list entry for a TV profile menu; its id comes from the hash of itemType.
 */
package profile

import types.ItemType
import model.ListItem

data class TvProfileItem(
    val itemType: String,
    val title: Int
) : ListItem() {

    override val id = itemType.hashCode().toLong()

    override val type = DEFAULT_TYPE

    companion object {

        val DEFAULT_TYPE = ItemType.TV_PROFILE
    }
}
