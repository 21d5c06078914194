/*
 * Stores an actor's profile as a Realm object keyed by id, with text fields defaulting to empty
 * strings instead of null.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class ActorInfoRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var origName = ""
    var isFavorite : Boolean = false
    var photoUrl: String = ""
    var birthDate: String = ""
    var deathDate: String = ""
    var twitterUrl: String = ""
    var instagramUrl: String = ""
    /**
     * Starts as an empty list of linked group objects.
     */
    var groups: RealmList<GroupRealm> = realmListOf()
}
