package app.collection

import app.model.RecBlockMetadata
import itemtype.ItemType
import listitem.ListItem

class CollectionItemModel(recBlockMetadata: RecBlockMetadata) : ListItem() {
    val metadata = recBlockMetadata
    private val blockId = recBlockMetadata.id
    /**
     * Every instance reports ItemType.TV_COLLECTION; the block id is read once from the metadata
     * at construction.
     */
    private val type = defaultType

    override fun getBlockId(): Long = blockId

    override fun getType(): ItemType = type

    companion object {
        val defaultType = ItemType.TV_COLLECTION
    }
}
