/*
 * Serves as the write block handed to Realm's write: its invoke receives the MutableRealm of the
 * open transaction. The type code picks the branch. Each branch first deletes every stored object
 * of its class and then converts items, cast to the matching model, into Realm objects. The list
 * position of each item is kept as its order.
 */
package app.jalsalia

import app.model.PackageMetadata
import app.model.TvStream
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.TvStreamRealm

// Replaces the stored package metadata (type 0) or TV streams (any other type) with the given items.
class RealmBatchWriter(private val items: List<Any>, private val type: Int) :
    (MutableRealm) -> Unit {

    /**
     * Realm calls this inside the write transaction, so the delete and the inserts commit
     * together.
     */
    override fun invoke(realm: MutableRealm) {
        if (type == 0) {
            // If a later cast or copy throws, the exception cancels the transaction and the delete
            // is undone with it.
            realm.delete(EkPackageMetadataRealm::class)
            val models = items.mapIndexed { index, any ->
                val item = any as PackageMetadata
                val itemGoods = item.goods
                EkPackageMetadataRealm().apply {
                    id = item.contentId
                    // The list position is saved, so the third item gets order 2.
                    order = index
                    // The enum is stored by name, and PackageMetadataLoader parses it back with
                    // PackageParsers.
                    packageType = item.packageType.name
                    isParent = item.isParent
                    title = item.title
                    name = item.name
                    description = item.description
                    status = item.status
                    posterUrl = item.posterUrl
                    widePosterUrl = item.widePosterUrl
                    payWallUrl = item.payWallUrl
                    isBought = item.isBought
                    isAllContent = item.isAllContent
                    offer = item.offer
                    shortOffer = item.shortOffer
                    kind = item.kind.name
                    isBestChoice = item.isBestChoice
                    goods = EkPackageMetadataGoodsRealm().apply {
                        // The goods row reuses the package's contentId as its packageId.
                        packageId = item.contentId
                        isActive = itemGoods.isActive
                        isActiveParent = itemGoods.isActiveParent
                        price = itemGoods.price
                        paymentText = itemGoods.paymentText
                        // Dates are stored as epoch milliseconds via Date.time. A null date stays
                        // null.
                        endedAt = itemGoods.endedAt?.time
                        cancelledAt = itemGoods.cancelledAt?.time
                        status = itemGoods.status
                        parentId = itemGoods.parentId
                        parentName = itemGoods.parentName
                        storeType = itemGoods.storeType
                    }
                }
            }
            // UpdatePolicy.ALL lets a later item overwrite an earlier one with the same primary
            // key instead of failing on the duplicate.
            models.forEach { realm.copyToRealm(it, updatePolicy = UpdatePolicy.ALL) }
        } else {
            realm.delete(TvStreamRealm::class)
            val streams = items.mapIndexed { index, any ->
                val item = any as TvStream
                TvStreamRealm().apply {
                    id = item.id
                    // As in the metadata branch, order records each stream's position in items.
                    order = index
                    posterUrl = item.posterUrl
                    thumbUrl = item.thumbUrl
                    isHd = item.isHd
                    name = item.name
                    isLocked = item.isLocked
                    livePosterUrl = item.livePosterUrl
                    hasArchive = item.hasArchive
                    archiveHours = item.archiveHours
                    description = item.description
                    // The model's isFavourite maps onto the Realm field spelled isFavorite.
                    isFavorite = item.isFavourite
                }
            }
            // Streams are stored through saveTvStream with the same transaction's realm, not
            // through copyToRealm directly.
            streams.forEach { saveTvStream(realm, it) }
        }
    }
}
