/*
 * Phone verification timing from JSON: the expiry as a Date, and ttl_seconds as a duration in
 * seconds.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

import java.util.Date

data class VerifyPhoneDataRest(
    @SerializedName("expired_at") val expiredAt: Date?,
    @SerializedName("ttl_seconds") val duration: Int?,
)
