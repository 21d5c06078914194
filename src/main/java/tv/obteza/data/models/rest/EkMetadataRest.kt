/*
 * Holds one item as Gson parses it from a JSON response, with @SerializedName tying each property
 * to its JSON key. Every property is nullable, so a key missing from the JSON leaves that property
 * null instead of failing the parse.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

data class EkMetadataRest(
    @SerializedName("EK_id") val id: Int?,
    @SerializedName("EP_id") val epId: Int?,
    @SerializedName("EK_type") val ekType: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("wide_poster_url") val widePosterUrl: String?,
    @SerializedName("wide_preview_url") val widePreviewUrl: String?,
    @SerializedName("wide_back_url") val wideBackUrl: String?,
    @SerializedName("thumb_poster_url") val thumbPosterUrl: String?,
    @SerializedName("thumb_wide_poster_url") val thumbWidePosterUrl: String?,
    @SerializedName("thumb_wide_preview_url") val thumbWidePreviewUrl: String?,
    @SerializedName("thumb_wide_back_url") val thumbWideBackUrl: String?,
    @SerializedName("thumb_banner_url") val thumbBannerUrl: String?,
    @SerializedName("EK_title") val ekTitle: String?,
    @SerializedName("kinopoisk_r") val kinopoiskR: Float?,
    @SerializedName("rating_value") val ratingValue: Int?,
    @SerializedName("rec_reason") val recReason: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("stream_id") val streamId: Int?,
    @SerializedName("new_episodes_count") val newEpisodesCount: Int?,
    @SerializedName("tv_air_date_start") val tvAirDateStart: Date?,
    @SerializedName("tv_air_date_end") val tvAirDateEnd: Date?,
    @SerializedName("watch_time") val watchTime: Date?,
    @SerializedName("is_trailer") val isTrailer: Boolean?,
    @SerializedName("sticker_id") val stickerId: Long?,
    @SerializedName("sticker_image_url") val stickerImageUrl: String?,
    @SerializedName("countries") val countries: List<String>?,
    @SerializedName("genres") val genres: List<String>?,
    @SerializedName("cursor") var cursor: String?,
    var isLastPage: Boolean?,
)
