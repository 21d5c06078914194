package continuewatching

import ui.itemtype.ItemType
import ui.listitem.ListItem
import app.model.ContinueMetadata

class ContinueItem(ekMetadataContinue: ContinueMetadata) : ListItem() {

    val metadata: ContinueMetadata = ekMetadataContinue
    /**
     * The item id comes from contentId, so items with the same content id share an id.
     */
    val timeStamp: Long = ekMetadataContinue.contentId
    val type: ItemType = defaultType
    /**
     * Taken from isLastPage.
     */
    val isPreview: Boolean = ekMetadataContinue.isLastPage

    override fun getItemId() = timeStamp
    override fun getItemType() = type
    override fun isPreviewItem() = isPreview

    companion object {
        private val defaultType = ItemType.TV_EK_HORIZONTAL_CONTINUE
    }
}
