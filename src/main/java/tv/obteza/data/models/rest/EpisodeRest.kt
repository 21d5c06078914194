/*
 * Holds one episode as Gson decodes it from JSON, each property filled from the key named in its
 * SerializedName annotation, with posters_wide nested as PosterRest objects.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Gson creates this without calling the constructor, so a missing key leaves id, orderNumber and
 * position at 0 and isWatched false instead of failing.
 */
data class EpisodeRest(
    @SerializedName("EP_id")
    var id: Int,
    @SerializedName("EP_order_number")
    var orderNumber: Int,
    @SerializedName("EP_title")
    var title: String?,
    @SerializedName("EP_orig_title")
    var titleOrig: String?,
    @SerializedName("poster_url")
    var posterUrl: String?,
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("sound_studios")
    var studios: List<String>?,
    @SerializedName("dev_types")
    var devTypes: List<String>?,
    @SerializedName("is_watched")
    var isWatched: Boolean,
    @SerializedName("is_free")
    var isFree: Boolean?,
    @SerializedName("position")
    var position: Int,
    @SerializedName("watch_id")
    var watchId: String?,
    @SerializedName("is_download")
    var isDownload: Boolean?,
    @SerializedName("is_announce")
    var isAnnounce: Boolean?,
    @SerializedName("posters_wide")
    var posters: List<PosterRest>?
)
