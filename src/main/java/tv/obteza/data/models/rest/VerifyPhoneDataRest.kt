package tv.obteza.data.models.rest

import V6.c_2

import java.util.Date

/**
 * Both fields are nullable, so either the expiry date or duration may be missing.
 */
data class VerifyPhoneDataRest(
    @c_2("expired_at") val expiredAt: Date?,
    @c_2("ttl_seconds") val duration: Int?,
)
