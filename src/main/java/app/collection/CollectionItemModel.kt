/*
 * Wraps a RecBlockMetadata as a list item whose id is the metadata id converted to Long and whose
 * type is always TV_COLLECTION.
 */
package app.collection

import app.model.RecBlockMetadata
import types.ItemType
import model.ListItem

class CollectionItemModel(recBlockMetadata: RecBlockMetadata) : ListItem() {
    val metadata = recBlockMetadata
    private val blockId = recBlockMetadata.id.toLong()
    override val id: Long get() = blockId
    override val type = defaultType

    fun getBlockId(): Long = blockId


    companion object {
        val defaultType = ItemType.TV_COLLECTION
    }
}
