/*
 * Realm-stored season keyed by a unique id, with its number, description, a selection flag, one
 * chosen episode id and a list of episodes.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class SeasonRealm : RealmObject {

    @PrimaryKey
    var id: Int = 0

    var number: Int = 0

    var description: String = ""

    var isSelected: Boolean = false

    /**
     * Starts at -1 until an episode id is assigned.
     */
    var selectedEpisodeId: Int = -1

    var episodes: RealmList<EpisodeRealm> = realmListOf()
}
