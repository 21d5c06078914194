/*
 * Reads every stored package metadata row and maps each to a PackageMetadata, undoing the
 * conversions RealmBatchWriter applies on save. Enum names stored as strings are parsed back
 * through PackageParsers. Epoch-millisecond longs become Dates again.
 */
package app.jalsalia

import app.error.ClientException
import app.model.PackageGoods
import app.model.PackageMetadata
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import java.util.Date
import packageparsers.PackageParsers

class PackageMetadataLoader(private val database: PackageLocalStorage) {

    suspend fun load(): List<PackageMetadata> {
        // TRUEPREDICATE matches every row. No sort is applied to the query.
        return database.currentRealm.query<EkPackageMetadataRealm>(query = "TRUEPREDICATE")
            .find()
            .map {
                PackageMetadata(
                    contentId = it.id,
                    packageType = PackageParsers.parseModalityOrUnknown(it.packageType),
                    isParent = it.isParent,
                    title = it.title,
                    name = it.name,
                    description = it.description,
                    status = it.status,
                    posterUrl = it.posterUrl,
                    widePosterUrl = it.widePosterUrl,
                    payWallUrl = it.payWallUrl.orEmpty(),
                    isBought = it.isBought,
                    isAllContent = it.isAllContent,
                    offer = it.offer,
                    shortOffer = it.shortOffer,
                    kind = PackageParsers.parseVisibilityOrNone(it.kind),
                    isBestChoice = it.isBestChoice,
                    goods = (it.goods ?: throw ClientException("Goods == null")).let { goods ->
                        PackageGoods(
                            isActive = goods.isActive,
                            isActiveParent = goods.isActiveParent,
                            price = goods.price,
                            paymentText = goods.paymentText,
                            endedAt = goods.endedAt?.let { Date(it) },
                            cancelledAt = goods.cancelledAt?.let { Date(it) },
                            status = goods.status,
                            tariffs = emptyList(),
                            parentId = goods.parentId,
                            parentName = goods.parentName,
                            storeType = goods.storeType
                        )
                    }
                )
            }
    }

}
