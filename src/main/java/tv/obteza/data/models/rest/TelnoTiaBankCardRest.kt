package tv.obteza.data.models.rest

import V6.c_2

/**
 * All fields are non-null strings; expiry month and year stay text, not numbers.
 */
data class TelnoTiaBankCardRest(
    @c_2("cardholder") val cardholder: String,
    @c_2("pan") val pan: String,
    @c_2("csc") val csc: String,
    @c_2("expiryMonth") val expiryMonth: String,
    @c_2("expiryYear") val expiryYear: String,
)
