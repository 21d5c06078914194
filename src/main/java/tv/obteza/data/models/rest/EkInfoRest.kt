package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Only id, type, kinopoisk, rating, goods and the HD, 3D, 4K, watch-later and favourite flags are
 * non-null. isDownload and isEmbedded allow null as a third state. Every property is a var and
 * feeds the generated equals and hashCode, so changing one after use as a map key or set element
 * loses that entry.
 */
data class EkInfoRest(
    @field:c_2("EK_id") var id: Int,
    @field:c_2("EK_title") var title: String?,
    @field:c_2("EK_title_orig") var titleOrig: String?,
    @field:c_2("EK_type") var type: String,
    @field:c_2("poster_url") var posterUrl: String?,
    @field:c_2("thumb_poster_url") var thumbPosterUrl: String?,
    @field:c_2("wide_poster_url") var widePosterUrl: String?,
    @field:c_2("thumb_wide_poster_url") var thumbWidePosterUrl: String?,
    @field:c_2("content_tags") var contentTags: String?,
    @field:c_2("kinopoisk_r") var kinopoisk: Float,
    @field:c_2("age_rating") var ageRating: String?,
    @field:c_2("is_HD") var isHd: Boolean,
    @field:c_2("is_3D") var is3d: Boolean,
    @field:c_2("is_4K") var is4k: Boolean,
    @field:c_2("EK_description") var description: String?,
    @field:c_2("genre") var genre: String?,
    @field:c_2("genres") var genres: List<String>?,
    @field:c_2("country") var country: String?,
    @field:c_2("year") var year: String?,
    @field:c_2("is_watch_later") var isWatchLater: Boolean,
    @field:c_2("is_favourite") var isFavorite: Boolean,
    @field:c_2("rating_value") var rating: Int,
    @field:c_2("is_download") var isDownload: Boolean?,
    @field:c_2("episodes") var episodes: List<EpisodeRest>?,
    @field:c_2("seasons") var seasons: List<SeasonRest>?,
    @field:c_2("trailer_episode") var trailerEpisode: EpisodeRest?,
    @field:c_2("goods") var goods: GoodsRest,
    @field:c_2("is_embedded") var isEmbedded: Boolean?,
    @field:c_2("logotype_url") var logotypeUrl: String?,
    @field:c_2("new_episode_date") var newEpisodeDate: String?,
    @field:c_2("tv_channel") var tvStream: TvStreamMetadataRest?,
)
