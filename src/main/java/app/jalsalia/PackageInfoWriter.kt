package app.jalsalia

import app.mapping2.EntityMapper.Companion.toRealm
import app.model.PackageInfo2
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.PackageInfoRealm

class PackageInfoWriter(private val database: PackageLocalStorage, private val packageInfo: PackageInfo2) {

    suspend fun write() {
        // Stores packageInfo in one Realm write transaction, in place of a stored package with its
        // id (PackageInfoRealm has no primary key).
        database.currentRealm.write {
            delete(query<PackageInfoRealm>("id == $0", packageInfo.id).find())
            copyToRealm(PackageInfoRealm().apply {
                id = packageInfo.id
                name = packageInfo.name
                posterUrl = packageInfo.posterUrl
                widePosterUrl = packageInfo.widePosterUrl
                promoPosterUrl = packageInfo.promoPosterUrl
                description = packageInfo.description
                offer = packageInfo.offer
                goods = packageInfo.goods.toRealm()
            })
        }
    }
}
