/*
 * Wraps continue-watching metadata as a list item whose id is the numeric content id and whose
 * preview flag mirrors the metadata's last-page flag.
 */
package continuewatching

import types.ItemType
import model.ListItem
import app.model.ContinueMetadata

class ContinueItem(ekMetadataContinue: ContinueMetadata) : ListItem() {

    val metadata: ContinueMetadata = ekMetadataContinue
    val timeStamp: Long = ekMetadataContinue.contentId.toLong()
    override val type: ItemType = defaultType
    override val isPreview: Boolean = ekMetadataContinue.isLastPage

    override val id get() = timeStamp

    companion object {
        val defaultType = ItemType.TV_EK_HORIZONTAL_CONTINUE
    }
}
