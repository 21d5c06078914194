/*
 * Routes a raw response to the holder's handleResponse with a name and ResponseParser chosen by
 * kind: 0 Checkout, 1 UserProfile, 2 SyncUserCard, 3 UserCards, and any other kind Validate.
 */
package network.interceptor

import app.adapters.DelegatingHolder
import app.bridge.wrapper.TypedHolder
import promise.RawResponse

internal class ApiCallFactory(
    private val kind: Int,
    private val client: DelegatingHolder,
) : Function1<Any?, Any?> {
    /**
     * Each branch throws ClassCastException when secondary is not a TypedHolder or input is not a
     * RawResponse.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (client.secondary as TypedHolder).handleResponse("Checkout", input as RawResponse, ResponseParser.CHECKOUT)
        1 -> (client.secondary as TypedHolder).handleResponse("UserProfile", input as RawResponse, ResponseParser.USER_PROFILE)
        2 -> (client.secondary as TypedHolder).handleResponse("SyncUserCard", input as RawResponse, ResponseParser.SYNC_USER_CARD)
        3 -> (client.secondary as TypedHolder).handleResponse("UserCards", input as RawResponse, ResponseParser.USER_CARDS)
        else -> (client.secondary as TypedHolder).handleResponse("Validate", input as RawResponse, ResponseParser.VALIDATE)
    }
}
