package tv.obteza.data.models.rest

import json.Json

/**
 * Both fields are var, so instances can be changed after parsing.
 */
data class PaymentQrCodeRest(
    @Json("url")
    var url: String?,
    @Json("token")
    var token: String?
)
