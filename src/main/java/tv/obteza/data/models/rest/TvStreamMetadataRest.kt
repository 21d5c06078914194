package tv.obteza.data.models.rest

import V6.c_2

data class TvStreamMetadataRest(
    @c_2("stream_id")
    val id: Int,

    @c_2("chan_name")
    val name: String?,

    @c_2("chan_poster_url")
    val posterUrl: String?,

    @c_2("cursor")
    var cursor: String?,

    var isLastPage: Boolean?
)
