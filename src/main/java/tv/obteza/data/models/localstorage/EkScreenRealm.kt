/*
 * Realm-stored state for one screen, keyed by id: optional info, selected season and episode ids,
 * and lists of similar items and actors.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class EkScreenRealm : RealmObject {
    /**
     * As the Realm primary key, each stored record must have a distinct id.
     */
    @PrimaryKey
    var id: Int = 0
    var ekInfo: EkInfoRealm? = null
    var selectedEpisodeId: Int = 0
    var selectedSeasonId: Int = 0
    var similar: RealmList<EkMetadataRealm> = realmListOf()
    var actors: RealmList<RoleActorRealm> = realmListOf()
}
