/*
 * List item for a saved card on the TV card screen: its id comes from the card's purchase id and
 * its type is fixed to TV_CARD. Equality and hash use the card together with the selected-label
 * string resource.
 */
package tv.card

import types.ItemType
import model.ListItem
import app.model.Card2

class TvCardItem (val card: Card2) : ListItem() {
    val selectedTextRes = ui.widget.R.string.selected
    override val id: Long = card.purchaseId.toLong()
    override val type: ItemType = DEFAULT_TYPE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvCardItem) return false
        if (card != other.card) return false
        // selectedTextRes is the same resource for every instance, so equality in practice depends
        // on card alone.
        if (selectedTextRes != other.selectedTextRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        // Combines both fields with the usual 31 multiplier, matching the fields compared in
        // equals.
        result = 31 * result + selectedTextRes
        return result
    }

    override fun toString(): String {
        return "TvCardItem(card=$card, selectedTextRes=$selectedTextRes)"
    }

    companion object {
        val DEFAULT_TYPE = ItemType.TV_CARD
    }
}
