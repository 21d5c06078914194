/*
 * Maps EK_id and poster_url to id and posterUrl, defaulting to 0 and an empty string.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SelectableEkRest(
    @SerializedName("EK_id") val id: Int = 0,
    @SerializedName("poster_url") val posterUrl: String = ""
)
