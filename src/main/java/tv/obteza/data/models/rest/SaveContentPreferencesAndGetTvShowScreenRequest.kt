/*
 * Request body carrying an integer list under the JSON key "EKs", empty by default.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SaveContentPreferencesAndGetTvShowScreenRequest(
    @SerializedName("EKs") val ekList: List<Int> = listOf()
)
