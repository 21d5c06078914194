/*
 * Holds one item's details as parsed from JSON by Gson, each property filled from the key named in
 * its annotation, with nested objects and lists filled the same way into the other Rest types. The
 * class is a plain holder: it has no methods of its own, and other code reads or changes its var
 * properties after parsing.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class EkInfoRest(
    @field:SerializedName("EK_id") var id: Int,
    @field:SerializedName("EK_title") var title: String?,
    @field:SerializedName("EK_title_orig") var titleOrig: String?,
    @field:SerializedName("EK_type") var type: String,
    @field:SerializedName("poster_url") var posterUrl: String?,
    @field:SerializedName("thumb_poster_url") var thumbPosterUrl: String?,
    @field:SerializedName("wide_poster_url") var widePosterUrl: String?,
    @field:SerializedName("thumb_wide_poster_url") var thumbWidePosterUrl: String?,
    @field:SerializedName("content_tags") var contentTags: String?,
    @field:SerializedName("kinopoisk_r") var kinopoisk: Float,
    @field:SerializedName("age_rating") var ageRating: String?,
    @field:SerializedName("is_HD") var isHd: Boolean,
    @field:SerializedName("is_3D") var is3d: Boolean,
    @field:SerializedName("is_4K") var is4k: Boolean,
    @field:SerializedName("EK_description") var description: String?,
    @field:SerializedName("genre") var genre: String?,
    @field:SerializedName("genres") var genres: List<String>?,
    @field:SerializedName("country") var country: String?,
    @field:SerializedName("year") var year: String?,
    @field:SerializedName("is_watch_later") var isWatchLater: Boolean,
    @field:SerializedName("is_favourite") var isFavorite: Boolean,
    @field:SerializedName("rating_value") var rating: Int,
    @field:SerializedName("is_download") var isDownload: Boolean?,
    @field:SerializedName("episodes") var episodes: List<EpisodeRest>?,
    @field:SerializedName("seasons") var seasons: List<SeasonRest>?,
    @field:SerializedName("trailer_episode") var trailerEpisode: EpisodeRest?,
    @field:SerializedName("goods") var goods: GoodsRest,
    @field:SerializedName("is_embedded") var isEmbedded: Boolean?,
    @field:SerializedName("logotype_url") var logotypeUrl: String?,
    @field:SerializedName("new_episode_date") var newEpisodeDate: String?,
    @field:SerializedName("tv_channel") var tvStream: TvStreamMetadataRest?,
)
