package tv.obteza.data.models.rest

import V6.c_2

/**
 * Only the id and the flags are non-null; isFavourite is nullable, so a missing value stays
 * distinct from false.
 */
data class TvStreamRest (
    @c_2("stream_id") val id: Int,
    @c_2("chan_poster_url") val posterUrl: String?,
    @c_2("chan_thumb_poster_url") val thumbUrl: String?,
    @c_2("chan_is_hd") val isHd: Boolean,
    @c_2("chan_name") val name: String?,
    @c_2("chan_is_locked") val isLocked: Boolean,
    @c_2("chan_live_poster_url") val livePosterUrl: String?,
    @c_2("has_archive") val hasArchive: Boolean,
    @c_2("archived_hours_number") val archiveHours: Int,
    @c_2("description") val description: String?,
    @c_2("is_favourite") val isFavourite: Boolean?,
)
