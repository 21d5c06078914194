package tv.obteza.data.models.rest

import V6.c_2
import java.util.Date

/**
 * This is not a data class, so equality is by identity and there is no copy. Either air date may
 * be null.
 */
class TvScheduleRest(
    @c_2("stream_id")
    val streamId: Int?,

    @c_2("EK_title")
    val title: String?,

    @c_2("EK_description")
    val description: String?,

    @c_2("poster_url")
    val posterUrl: String?,

    @c_2("tv_air_date_start")
    val tvAirDateStart: Date?,

    @c_2("tv_air_date_end")
    val tvAirDateEnd: Date?,

    @c_2("year")
    val year: String?,

    @c_2("announce_url")
    val announceUrl: String?
)
