package model

import types.ItemType

/**
 * An item of the TV lists: TvListAdapter uses [id] as the stable id and [type] to pick the view
 * factory and the view holder.
 */
abstract class ListItem {
    abstract val id: Long
    abstract val type: ItemType

    /** Set on the items that the list shows as previews. */
    open val isPreview: Boolean get() = false
}
