/*
 * Wraps a list of items as screen data, printed as Data(items=...).
 */
package app.navigation

import model.ListItem

data class ItemsData(val items: List<ListItem>) : ScreenData {
    override fun toString(): String = "Data(items=$items)"
}
