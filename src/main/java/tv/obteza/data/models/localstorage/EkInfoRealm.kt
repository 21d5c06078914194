/*
 * Defines a Realm-stored record for one item. It holds scalar fields that default to empty, zero
 * or false. It also links optional nested objects and lists of related Realm objects, which are
 * stored alongside it.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class EkInfoRealm : RealmObject {
    /**
     * Primary key: two stored records cannot share an id, so each id names exactly one record.
     */
    @field:PrimaryKey
    var id: Int = 0
    var title: String = ""
    var titleOrig: String = ""
    var type: String = ""
    var posterUrl: String = ""
    var thumbPosterUrl: String = ""
    var widePosterUrl: String = ""
    var thumbWidePosterUrl: String = ""
    var contentTags: String = ""
    var kinopoisk: Float = 0f
    var ageRating: String = ""
    var isHd: Boolean = false
    var is3d: Boolean = false
    var is4k: Boolean = false
    var description: String = ""
    var genre: String = ""
    /**
     * Genres are kept as a list of RealmString objects, separate from the single genre string.
     */
    var genres: RealmList<RealmString> = realmListOf()
    var country: String = ""
    var year: String = ""
    var isWatchLater: Boolean = false
    var isFavorite: Boolean = false
    var rating: Int = 0
    var isDownload: Boolean = false
    var trailerEpisode: EpisodeRealm? = null
    var goods: GoodsRealm? = null
    var isEmbedded: Boolean = false
    var logotypeUrl: String = ""
    /**
     * Nullable, so a missing value is stored as null rather than zero.
     */
    var newEpisodeDate: Long? = null
    var tvStream: TvStreamMetadataRealm? = null
    var episodes: RealmList<EpisodeRealm> = realmListOf()
    var seasons: RealmList<SeasonRealm> = realmListOf()

    /**
     * No-argument constructor that Realm can call when creating instances; every field starts at
     * its default.
     */
    constructor() {}
}
