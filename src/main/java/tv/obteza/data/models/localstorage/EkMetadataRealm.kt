/*
 * Persists one item's display data in Realm: image and thumbnail URLs, title, ratings, genre text,
 * linked genre and country lists, and a cursor string with a last-page flag.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class EkMetadataRealm : RealmObject {

    /**
     * Realm allows one stored object per primary key, so records left at the default id 0 would
     * collide.
     */
    @PrimaryKey
    var id: Int = 0

    var ekType: String = ""
    var newEpisodesCount: Int = 0
    var posterUrl: String = ""
    var widePosterUrl: String = ""
    var widePreviewUrl: String = ""
    var wideBackUrl: String = ""
    var thumbPosterUrl: String = ""
    var thumbWidePosterUrl: String = ""
    var thumbWidePreviewUrl: String = ""
    var thumbWideBackUrl: String = ""
    var thumbBannerUrl: String = ""
    var ekTitle: String = ""
    var kinopoiskR: Float = 0.0f
    var ratingValue: Int = 0
    var recReason: String = ""
    var genre: String = ""
    var year: String = ""
    var stickerImageUrl: String = ""
    /**
     * Starts as an empty unmanaged list; Realm manages it once the object is stored.
     */
    var genres: RealmList<GenreRealm> = realmListOf()
    var countries: RealmList<CountryRealm> = realmListOf()
    var cursor: String = ""
    var isLastPage: Boolean = true
}
