/*
 * A list item for the TV menu whose id is the hash of menuTypeName widened to Long and whose type
 * is always ItemType.TV_MENU; equality, hashCode and toString use only the three constructor
 * values.
 */
package tvmenu

import types.ItemType
import model.ListItem

class TvMenuItem(val menuTypeName : String, val titleRes : Int, val iconRes: Int) : ListItem() {
    override val id: Long get() {
        return menuTypeHash
    }

    override val type: ItemType get() {
        return menuType
    }

    /**
     * Two names with equal String hashes get the same id, e.g. "Aa" and "BB" both hash to 2112.
     */
    val menuTypeHash: Long = menuTypeName.hashCode().toLong()
    private val menuType: ItemType = DEFAULT_MENU_TYPE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvMenuItem) return false

        if (menuTypeName != other.menuTypeName) return false
        if (titleRes != other.titleRes) return false
        if (iconRes != other.iconRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = menuTypeName.hashCode()
        result = 31 * result + titleRes
        result = 31 * result + iconRes

        return result
    }

    override fun toString(): String {
        return "TvMenuItem(menuTypeName=$menuTypeName, titleRes=$titleRes, iconRes=$iconRes)"
    }

    companion object {
        val DEFAULT_MENU_TYPE: ItemType = ItemType.TV_MENU
    }

}
