package tv.obteza.data.models.rest

import V6.c_2
import java.util.Date

/**
 * Every property is nullable, so readers must handle null for each one. Only cursor,
 * episodeNumber, seasonNumber and isLastPage are var and can be reassigned after construction; the
 * rest are fixed. isLastPage alone has no c_2 key, so no key name is tied to it here.
 */
data class EkMetadataContinueRest(
    @c_2("EK_id")
    val id: Int?,
    @c_2("EP_id")
    val epId: Int?,
    @c_2("EK_type")
    val ekType: String?,
    @c_2("poster_url")
    val posterUrl: String?,
    @c_2("wide_poster_url")
    val widePosterUrl: String?,
    @c_2("wide_preview_url")
    val widePreviewUrl: String?,
    @c_2("wide_back_url")
    val wideBackUrl: String?,
    @c_2("thumb_poster_url")
    val thumbPosterUrl: String?,
    @c_2("thumb_wide_poster_url")
    val thumbWidePosterUrl: String?,
    @c_2("thumb_wide_preview_url")
    val thumbWidePreviewUrl: String?,
    @c_2("thumb_wide_back_url")
    val thumbWideBackUrl: String?,
    @c_2("thumb_banner_url")
    val thumbBannerUrl: String?,
    @c_2("EK_title")
    val ekTitle: String?,
    @c_2("kinopoisk_r")
    val kinopoiskR: Float?,
    @c_2("rating_value")
    val ratingValue: Int?,
    @c_2("rec_reason")
    val recReason: String?,
    @c_2("genre")
    val genre: String?,
    @c_2("year")
    val year: String?,
    @c_2("stream_id")
    val streamId: Int?,
    @c_2("new_episodes_count")
    val newEpisodesCount: Int?,
    @c_2("tv_air_date_start")
    val tvAirDateStart: Date?,
    @c_2("tv_air_date_end")
    val tvAirDateEnd: Date?,
    @c_2("watch_time")
    val watchTime: Date?,
    @c_2("is_trailer")
    val isTrailer: Boolean?,
    @c_2("sticker_id")
    val stickerId: Long?,
    @c_2("sticker_image_url")
    val stickerImageUrl: String?,
    @c_2("countries")
    val countries: List<String>?,
    @c_2("genres")
    val genres: List<String>?,
    @c_2("duration")
    val duration: Int?,
    @c_2("position")
    val position: Int?,
    @c_2("cursor")
    var cursor: String?,
    @c_2("EP_order_number")
    var episodeNumber: Int?,
    @c_2("season_number")
    var seasonNumber: Int?,
    var isLastPage: Boolean?
)
