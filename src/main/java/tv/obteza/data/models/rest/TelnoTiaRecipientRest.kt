/*
 * Wraps one shop identifier, which Gson reads and writes under the key shopId.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TelnoTiaRecipientRest(
    @SerializedName("shopId") val shopId: String,
)
