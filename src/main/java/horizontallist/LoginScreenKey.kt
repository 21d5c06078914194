package horizontallist

import model.ListItem
import types.ItemType

/**
 * A titled horizontal row of tiles, shown by TvHorizontalListView; selectedId names the tile that
 * takes the selection when the row is bound.
 */
class LoginScreenKey(
    override val id: Long,
    val title: String?,
    val items: List<ListItem>,
    val selectedId: Long?
) : ListItem() {
    override val type: ItemType = KEY

    companion object {
        val KEY = ItemType.TV_HORIZONTAL_LIST
    }
}
