/*
 * Wraps a list of nullable values as one UpdateItem, compared by content.
 */
package update

data class UpdateItems(val items: List<Any?>) : UpdateItem
