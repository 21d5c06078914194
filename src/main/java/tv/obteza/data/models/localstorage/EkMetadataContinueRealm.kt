/*
 * Realm record that keeps a content's card data for resuming it: title, type, ratings, genres,
 * countries and a set of artwork URLs with thumbnail variants, plus a paging cursor and a playback
 * position against a duration. The episode and season numbers stay null when they are not set.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class EkMetadataContinueRealm : RealmObject {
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
    var thumbBannerUrl: String? = null
    var ekTitle: String = ""
    var kinopoiskR: Float = 0.0f
    var ratingValue: Int = 0
    var recReason: String = ""
    var genre: String = ""
    var year: String = ""
    var stickerImageUrl: String = ""
    var genres: RealmList<GenreRealm> = realmListOf()
    var countries: RealmList<CountryRealm> = realmListOf()
    var cursor: String = ""
    /**
     * Defaults to true, so a record saved without paging data reads as having no further page.
     */
    var isLastPage: Boolean = true
    var duration: Int = 0
    var position: Int = 0
    var episodeNumber: Int? = null
    var seasonNumber: Int? = null
}
