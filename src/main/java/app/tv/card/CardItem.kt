package app.tv.card

import app.model.EkMetadata
import app.tv.meta.RowMetadata
import model.ListItem
import types.ItemType

/**
 * An EK card of a horizontal row (ItemCardView) or of the "all" grid (TvListView); the row it came
 * from is kept in keywordType.
 */
class CardItem(val cardModel: EkMetadata?, val keywordType: RowMetadata?) : ListItem() {
    val content: EkMetadata? get() = cardModel

    // The card's id wins over the row's id, as in TvRowItem.
    override val id: Long = cardModel?.id?.toLong() ?: keywordType?.id?.toLong() ?: -1L
    override val type: ItemType = KEY

    companion object {
        val KEY = ItemType.TV_EK_HORIZONTAL
    }
}
