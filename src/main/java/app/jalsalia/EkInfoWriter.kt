/*
 * Upserts one EkInfo into Realm. Inside a single write transaction it looks up the stored row with
 * the same id. When one exists, it converts that row back to a model and combines it with the
 * incoming info through database.merge; otherwise the incoming info is used as is. The result is
 * copied back.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.EkInfo
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoWriter(private val database: ContentLocalStorage, private val info: EkInfo) {

    suspend fun write() {
        // Writes info in one Realm write transaction (the body RealmActionDispatcher kind 1 held).
        database.currentRealm.write {
            val realmFindEk = query(EkInfoRealm::class, "id == $0", info.id)
                .first()
                .find()
            var storedEkInfo: EkInfo? = null
            if (realmFindEk != null) {
                storedEkInfo = EntityMapper.fromRealmEkInfo(realmFindEk)
            }
            // UpdatePolicy.ALL makes the copy overwrite an object with the same primary key
            // instead of failing on the duplicate.
            copyToRealm(
                EntityMapper.toRealmEkInfo(
                    if (storedEkInfo != null) database.merge(storedEkInfo, info) else info
                ),
                UpdatePolicy.ALL
            )
        }
    }
}
