/*
 * Carries a channel's stream id, name, poster and paging cursor.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The key isLastPage has no SerializedName, so Gson matches it by field name.
 */
data class TvStreamMetadataRest(
    @SerializedName("stream_id")
    val id: Int,

    @SerializedName("chan_name")
    val name: String?,

    @SerializedName("chan_poster_url")
    val posterUrl: String?,

    @SerializedName("cursor")
    var cursor: String?,

    var isLastPage: Boolean?
)
