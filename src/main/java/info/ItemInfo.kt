package info

/**
 * The "all" tile at the end of a rec block's row: the block it opens and its title.
 */
data class ItemInfo(val id: Int, val name: String)
