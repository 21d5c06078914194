/*
 * Welcome text with ok and cancel button titles, two ids and a position, all nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Gson matches key names by exact case, so EK_id and EP_id must keep their uppercase letters.
 */
data class WelcomeDataRest(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("ok_title") val okTitle: String?,
    @SerializedName("cancel_title") val cancelTitle: String?,
    @SerializedName("EK_id") val ekId: Int?,
    @SerializedName("EP_id") val epId: Int?,
    @SerializedName("position") val position: Int?
)
