package tv.obteza.data.models.rest

import V6.c_2

/**
 * shopId is a required non-null string rather than a number.
 */
data class TelnoTiaRecipientRest(
    @c_2("shopId") val shopId: String,
)
