/*
 * Gson-mapped gift result with optional status and message strings.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GiftRest(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
)
