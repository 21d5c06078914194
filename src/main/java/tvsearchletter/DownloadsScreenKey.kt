package tvsearchletter

import model.ListItem
import types.ItemType

/** One key of the search screen's letter row; clicking it appends [letter] to the query. */
class DownloadsScreenKey(val letter: String) : ListItem() {
    // Letters are unique within the row, so the first code point serves as the stable id.
    override val id: Long = letter.codePointAt(0).toLong()
    override val type: ItemType = KEY

    companion object {
        val KEY = ItemType.TV_SEARCH_LETTER
    }
}
