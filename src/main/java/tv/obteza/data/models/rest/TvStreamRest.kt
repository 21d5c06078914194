/*
 * Gson fills this channel stream model from JSON, where most channel keys carry a chan_ prefix.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The id, HD, locked and archive flags and the archive hour count are non-null primitives; the
 * URLs, name, description and isFavourite may be null, so isFavourite has three states.
 */
data class TvStreamRest (
    @SerializedName("stream_id") val id: Int,
    @SerializedName("chan_poster_url") val posterUrl: String?,
    @SerializedName("chan_thumb_poster_url") val thumbUrl: String?,
    @SerializedName("chan_is_hd") val isHd: Boolean,
    @SerializedName("chan_name") val name: String?,
    @SerializedName("chan_is_locked") val isLocked: Boolean,
    @SerializedName("chan_live_poster_url") val livePosterUrl: String?,
    @SerializedName("has_archive") val hasArchive: Boolean,
    @SerializedName("archived_hours_number") val archiveHours: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
)
