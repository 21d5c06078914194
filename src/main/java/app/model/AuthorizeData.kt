/*
 * Gathers login, address, phone, subscriber and SMS state into one data class; city, street and
 * abon may be null, and equality and copy come from the compiler.
 */
package app.model

data class AuthorizeData(
    val login: String,
    val password: String,
    val city: City?,
    val street: Street?,
    val house: String,
    val flat: String,
    val phone: String,
    val abon: Abon?,
    val isGoodLineUser: Boolean,
    val isNumberInGoodLine: Boolean,
    val smsReceived: Long
)
