/*
 * Describes one of three API calls chosen by variant, each sending the argument as a single string
 * field. The one-argument constructor selects variant 2, which is the binding check.
 */
package network.interceptor

import app.encoding.ProfileModule
import promise.ApiRequest
import promise.Encoding
import promise.MapValue

internal class PaymentRequest(private val argument: String, private val variant: Int) : ApiRequest() {
    constructor(bindingId: String) : this(bindingId, 2)

    /**
     * Every variant returns method 2 and encoding ProfileModule(5), so only path and body differ.
     */
    override fun method(): Int = when (variant) {
        0 -> 2
        1 -> 2
        else -> 2
    }

    override fun path(): String = when (variant) {
        0 -> "api/check_payment"
        1 -> "api/mobile/v1/sync_user_card"
        else -> "v1/verify_binding"
    }

    /**
     * Variant 0 nests the token inside params, as in {"params":{"purchase_token":"abc"}}. Variant
     * 1 puts card_id at the top level, and any other variant puts binding_id there.
     */
    override fun body(): MapValue = when (variant) {
        0 -> MapValue().apply {
            put("params", MapValue().apply {
                putString("purchase_token", argument)
            })
        }
        1 -> MapValue().apply {
            putString("card_id", argument)
        }
        else -> MapValue().apply {
            putString("binding_id", argument)
        }
    }

    override fun encoding(): Encoding = when (variant) {
        0 -> ProfileModule(5)
        1 -> ProfileModule(5)
        else -> ProfileModule(5)
    }
}
