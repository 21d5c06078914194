/*
 * Stores a whole EkScreen in one Realm write transaction. Its EkInfo is first reconciled with any
 * stored row that has the same id: a stored row that lacks goods is filled in, and the two are
 * merged through database.merge. A new EkScreenRealm is then filled from the screen and given the
 * merged info. It is copied in with UpdatePolicy.ALL.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.EkInfo
import app.model.EkScreen
import app.model.RoleActor
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkScreenRealm

class EkScreenWriter(private val database: ContentLocalStorage, private val screen: EkScreen) {
    suspend fun write() {
        // Writes screen in one Realm write transaction (the body RealmActionDispatcher kind 2 held).
        database.currentRealm.write {
            val inputEkInfo = screen.ekInfo
            // The lookup uses the incoming info's id, so the merge only ever pairs records that
            // describe the same EkInfo.
            val realmFindEk = query(EkInfoRealm::class, "id == $0", inputEkInfo.id)
                .first()
                .find()
            var storedEkInfo: EkInfo? = null
            if (realmFindEk != null) {
                // A stored record without goods takes them from the incoming info
                if (realmFindEk.goods == null) {
                    realmFindEk.goods = with(EntityMapper) { inputEkInfo.goods.toRealm() }
                }
                // The stored row is read back after the goods fill, so the merge sees the
                // filled-in goods.
                storedEkInfo = EntityMapper.fromRealmEkInfo(realmFindEk)
            }
            val ekInfoRealm = EntityMapper.toRealmEkInfo(
                if (storedEkInfo != null) database.merge(storedEkInfo, inputEkInfo) else inputEkInfo
            )
            val inputRealmScreen = EkScreenRealm()
            inputRealmScreen.id = screen.id
            inputRealmScreen.ekInfo = EntityMapper.toRealmEkInfo(inputEkInfo)
            inputRealmScreen.selectedEpisodeId = screen.selectedEpisodeId
            inputRealmScreen.selectedSeasonId = screen.selectedSeasonId
            inputRealmScreen.similar =
                screen.similar.map { EntityMapper.similarToRealm(it) }.toRealmList()
            inputRealmScreen.actors =
                screen.actors.map { with(EntityMapper) { (it as RoleActor).toRealm() } }.toRealmList()
            // The screen is stored with the merged info. Copying the screen writes that linked
            // object too.
            inputRealmScreen.ekInfo = ekInfoRealm
            copyToRealm(inputRealmScreen, UpdatePolicy.ALL)
        }
    }
}
