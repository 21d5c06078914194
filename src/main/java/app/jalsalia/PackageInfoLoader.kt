/*
 * Loads one PackageInfoRealm row by id and builds a PackageInfo2 from it, throwing ClientException
 * when the row or its goods is missing.
 */
package app.jalsalia

import app.mapping2.EntityMapper.Companion.toGoods

import app.error.ClientException
import app.model.PackageInfo2
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.PackageInfoRealm

class PackageInfoLoader(private val database: PackageLocalStorage, private val infoId: Int) {

    suspend fun load(): PackageInfo2 {
        val realm = database.currentRealm
            .query<PackageInfoRealm>(query = "id == $0", infoId)
            .first()
            .find() ?: throw ClientException("PackageInfo: $infoId not found")

        // Nullable text columns become empty strings, so the model never holds null text. Goods
        // have no such fallback, and null goods fails the whole load.
        return PackageInfo2(
            id = realm.id,
            name = realm.name.orEmpty(),
            posterUrl = realm.posterUrl.orEmpty(),
            widePosterUrl = realm.widePosterUrl.orEmpty(),
            promoPosterUrl = realm.promoPosterUrl.orEmpty(),
            description = realm.description.orEmpty(),
            offer = realm.offer.orEmpty(),
            goods = realm.goods?.toGoods() ?: throw ClientException("Goods == null")
        )
    }
}
