/*
 * Represents one scheduled programme on a stream as parsed by Gson; title and description come
 * from EK_-prefixed keys.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * This is not a data class, so equality is by reference. Air start and end parse straight into
 * Date, which depends on the date format the Gson instance uses.
 */
class TvScheduleRest(
    @SerializedName("stream_id")
    val streamId: Int?,

    @SerializedName("EK_title")
    val title: String?,

    @SerializedName("EK_description")
    val description: String?,

    @SerializedName("poster_url")
    val posterUrl: String?,

    @SerializedName("tv_air_date_start")
    val tvAirDateStart: Date?,

    @SerializedName("tv_air_date_end")
    val tvAirDateEnd: Date?,

    @SerializedName("year")
    val year: String?,

    @SerializedName("announce_url")
    val announceUrl: String?
)
