/*
 * Realm-persisted record of one episode, holding its titles, artwork, duration, watch, download
 * and access flags, and lists of studios, types and posters.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class EpisodeRealm : RealmObject {
    /**
     * Realm treats id as this object's primary key, so each stored episode needs a distinct id.
     */
    @PrimaryKey
    var id: Int = 0
    var orderNumber: Int = 0
    var title: String = ""
    var titleOrig: String = ""
    var posterUrl: String = ""
    var duration: Int = 0
    /**
     * Realm lists start empty here, so a new object always has a list rather than null.
     */
    var studios: RealmList<RealmString> = realmListOf()
    var devTypes: RealmList<RealmString> = realmListOf()
    var isWatched: Boolean = false
    var isFree: Boolean = false
    var position: Int = 0
    var watchId: String = ""
    var ekPosterUrl: String = ""
    var isDownload: Boolean = false
    var isAnnounce: Boolean = false
    var posters: RealmList<PosterRealm> = realmListOf()
}
