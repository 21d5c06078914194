/*
 * Builds typed payment responses from the data object of a JSON reply and reuses status and code
 * from a BaseResponse2 that was already parsed. Kind 0 yields a CardPaymentResponse, 1 a
 * CardBindingResponse2, 2 a UserCardsResponse, and any other kind a UserProfileResponse. Each
 * branch first reads data as an object.
 */
package network.interceptor

import app.dispatch6.MediaUtils
import io.sentry.config.t
import json.JsonErrors
import promise.JsonValue
import promise.ListValue
import promise.MapValue
import java.util.Locale

// JSON type codes: 6 object, 7 list
internal class PaymentResponseMapper(
    private val response: BaseResponse2,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(root: Any?): Any? = when (kind) {
        0 -> run {
            val json = (root as JsonValue)
            val data = json.asMap().require("data").asMap()
            val paymentToken = data.requireString("payment_token")
            val pmi = data.require("payment_method_info").asMap()
            val paymentMethodType = pmi.requireString("type")
            // Only card payment methods are supported
            val paymentMethodInt = (if (paymentMethodType.uppercase(Locale.getDefault()) == "CARD") 1 else null)!!
            val lastFour = pmi.getString("card_last4")
            val cardNetworkName = pmi.getString("card_network")
            // An absent card_network leaves cardNetwork null.
            val cardNetwork = cardNetworkName?.let { MediaUtils.getCardTypeByName(it) }
            CardPaymentResponse(response.status, response.code, paymentToken, paymentMethodInt, lastFour, cardNetwork)
        }
        1 -> {
            val json = (root as JsonValue)
            val data = json.asMap().require("data").asMap()
            val result = data.t(ResponseParser.CARD_INFO)
            if (result.isFailure()) {
                // A failed CardInfo parse is rethrown rather than returned.
                throw result.error!!
            }
            CardBindingResponse2(response.status, response.code, result.getValue() as CardInfo)
        }
        2 -> {
            val json = (root as JsonValue)
            val data = json.asMap().require("data").asMap()
            val cardsValue = data.entries["cards"]
            // cards must be a list (type 7), and a missing or non-list value throws missingField.
            val cards = (if (cardsValue != null && cardsValue.typeCode == 7) (cardsValue as ListValue).items else null)
                ?: throw JsonErrors.missingField(data, "cards", 7)
            UserCardsResponse(
                response.code,
                response.status,
                cards.mapNotNull { it: JsonValue
                    ->
                    ResponseParser.CARD_INFO_OR_NULL(it)
                }
            )
        }
        else -> {
            val json = (root as JsonValue)
            val data = json.asMap().require("data").asMap()
            val name = data.requireString("name")
            val uid = data.requireString("uid")
            // An avatar that is not an object counts as absent, which leaves both URLs null.
            val avatar = data.entries["avatar"]?.let { if (it.typeCode == 6) it as MapValue else null }
            val avatarHidpiUrl = avatar?.getString("hidpiUrl")
            val avatarLodpiurl = avatar?.getString("lodpiUrl")
            UserProfileResponse(response.status, response.code, name, uid, avatarHidpiUrl, avatarLodpiurl)
        }
    }
}
