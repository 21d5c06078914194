package app.tv.card

import app.model.EkMetadata
import info.ItemInfo
import model.ListItem
import types.ItemType

/**
 * A content card of a row: the content's metadata, or for the row's "all" tile the block it
 * opens.
 */
class CardItem(val metadata: EkMetadata?, val collection: ItemInfo?) : ListItem() {
    override val id: Long = (metadata?.id ?: collection?.id ?: -1).toLong()
    override val type: ItemType = KEY

    companion object {
        val KEY = ItemType.TV_EK_HORIZONTAL
    }
}
