/*
 * Carries an update-check reply parsed by Gson, where the JSON key status fills showDialog and
 * message fills text.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class CheckUpdateRest(
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val text: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("status")
    val showDialog: Boolean?
)
