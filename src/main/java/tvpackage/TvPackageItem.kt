/*
 * Wraps package metadata as a list item of the TV package type, together with whether the
 * best-choice marker may appear.
 */
package tvpackage

import types.ItemType
import model.ListItem
import app.model.PackageMetadata

data class TvPackageItem(
    val ekPackageMetadata: PackageMetadata,
    val isShowBestChoice: Boolean,
) : ListItem() {

    override val type: ItemType = Companion.packageType

    /**
     * Derived from the metadata's content id, so two items for the same content get the same id.
     */
    override val id = ekPackageMetadata.contentId.toLong()

    companion object {
        val packageType = ItemType.TV_PACKAGE
    }
}
