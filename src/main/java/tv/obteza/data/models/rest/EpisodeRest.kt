package tv.obteza.data.models.rest

import json.JsonKey

/**
 * Field names follow the JSON keys given in JsonKey. Only id, orderNumber, isWatched and position
 * are non-nullable, so callers must handle null for every other field.
 */
data class EpisodeRest(
    @JsonKey("EP_id")
    var id: Int,
    @JsonKey("EP_order_number")
    var orderNumber: Int,
    @JsonKey("EP_title")
    var title: String?,
    @JsonKey("EP_orig_title")
    var titleOrig: String?,
    @JsonKey("poster_url")
    var posterUrl: String?,
    @JsonKey("duration")
    var duration: Int?,
    @JsonKey("sound_studios")
    var studios: List<String>?,
    @JsonKey("dev_types")
    var devTypes: List<String>?,
    @JsonKey("is_watched")
    var isWatched: Boolean,
    @JsonKey("is_free")
    var isFree: Boolean?,
    @JsonKey("position")
    var position: Int,
    @JsonKey("watch_id")
    var watchId: String?,
    @JsonKey("is_download")
    var isDownload: Boolean?,
    @JsonKey("is_announce")
    var isAnnounce: Boolean?,
    @JsonKey("posters_wide")
    var posters: List<PosterRest>?
)
