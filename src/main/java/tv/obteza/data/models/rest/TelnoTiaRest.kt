/*
 * Bundles a bank card, a recipient and a session id string into one Gson-mapped payload.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TelnoTiaRest(
        @SerializedName("bankCard")
        val bankCard: TelnoTiaBankCardRest,
        @SerializedName("recipient")
        val recipient: TelnoTiaRecipientRest,
        @SerializedName("tmxSessionId")
        val tmxSessionId: String
)
