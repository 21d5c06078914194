package tv.obteza.data.models.rest

import V6.c_2

/**
 * Both fields are nullable and have no defaults, so each must be passed.
 */
data class GiftRest(
    @c_2("status") val status: String?,
    @c_2("message") val message: String?,
)
