/*
 * Parses JSON payment and card replies into typed responses, with one shared instance per kind in
 * the companion and invoke dispatching on kind. Some kinds build on others: 0 extends the 3DS
 * status of kind 2, which extends the plain status of kind 1, and 7 wraps 6. Kinds 9 to 12 parse
 * the base response and then flatMap into PaymentRequestFactory.
 */
package network.interceptor

import app.dispatch6.MediaUtils
import app.util.SharedUtils
import io.sentry.config.t
import json.JsonErrors
import mapping.MapUtils
import promise.JsonValue
import promise.ListValue
import promise.MapValue
import promise.Result
import promise.StringValue
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

// JSON type codes: 3 string, 6 object, 7 list
@Suppress("USELESS_CAST")
internal class ResponseParser(arity: Int, private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        val BIND_CARD_RESPONSE = ResponseParser(1, 0)
        val STATUS_RESPONSE = ResponseParser(1, 1)
        val STATUS_3DS_RESPONSE = ResponseParser(1, 2)
        val PURCHASE_TOKEN_RESULT = ResponseParser(1, 3)
        val ERROR_RESPONSE = ResponseParser(1, 4)
        val BINDING_ID_RESPONSE = ResponseParser(1, 5)
        val CARD_INFO = ResponseParser(1, 6)
        val CARD_INFO_OR_NULL = ResponseParser(1, 7)
        val PURCHASE_TOKEN = ResponseParser(1, 8)
        val CHECKOUT = ResponseParser(1, 9)
        val USER_PROFILE = ResponseParser(1, 10)
        val SYNC_USER_CARD = ResponseParser(1, 11)
        val USER_CARDS = ResponseParser(1, 12)
        val VALIDATE = ResponseParser(1, 13)
    }
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> run {
            val json = input as JsonValue
            // A failed 3DS status parse is rethrown, so the status fields are checked before
            // card_id is read.
            val result = json.t(STATUS_3DS_RESPONSE)
            if (result.isFailure()) {
                throw result.error!!
            }
            val threeDS = result.getValue() as Status3dsResponse
            val root = json.asMap()
            val cardId = root.requireString("card_id")
            // card_id is required, while redirect_3ds_url may be absent and passes on as null.
            val redirectUrl = root.getString("redirect_3ds_url")
            root.getString("rrn")
            BindCardResponse(threeDS.status, threeDS.statusCode, threeDS.statusDesc, cardId, redirectUrl, threeDS.status3ds)
        }
        1 -> run {
            val root = (input as JsonValue).asMap()
            StatusResponse(
                status = root.requireString("status"),
                statusCode = root.getString("status_code"),
                statusDesc = root.getString("status_desc")
            )
        }
        2 -> run {
            val json = (input as JsonValue)
            val result = json.t(STATUS_RESPONSE)
            if (result.isFailure()) {
                throw result.error!!
            }
            val response = result.getValue() as StatusResponse
            // status_3ds is optional and is read from the same root object as the base status
            // fields.
            val status3ds = json.asMap().getString("status_3ds")
            Status3dsResponse(response.status, response.statusCode, response.statusDesc, status3ds)
        }
        3 -> run {
            val json = input as JsonValue
            // Unlike kinds 0 and 2, this returns the outcome of t with PURCHASE_TOKEN as it is,
            // without checking for failure.
            json.t(PURCHASE_TOKEN)
        }
        4 -> run {
            val root = (input as JsonValue).asMap()
            // status, code (an integer) and req_id are required. Only message may be missing, and
            // AnalyticsEventMapper renders that case as empty message.
            ErrorResponse(
                status = root.requireString("status"),
                code = root.requireInt("code"),
                reqId = root.requireString("req_id"),
                message = root.getString("message")
            )
        }
        5 -> run {
            val root = ((input as JsonValue).asMap())
            val bindingValue = root.entries["binding"]
            // binding must be an object (type 6), or missingField is thrown.
            val binding = (if (bindingValue != null && bindingValue.typeCode == 6) (bindingValue as MapValue).entries else null)
                ?: throw JsonErrors.missingField(root, "binding", 6)
            // id must be present in binding and be a string (type 3). A missing id gives
            // missingField and another type gives wrongType, while {"binding":{"id":"b1"}} yields
            // bindingId b1.
            val idValue = binding["id"] ?: throw JsonErrors.missingField(root, "id", 3)
            val id = (if (idValue.typeCode == 3) idValue as StringValue else null)
                ?: throw JsonErrors.wrongType(idValue, 3)
            ContentType(bindingId = id.value)
        }
        6 -> run {
            val root = (input as JsonValue).asMap()
            val id = root.requireString("id")
            val uid = root.requireInt("uid")
            val last4 = root.requireString("last4")
            // If the brand lookup returns null, the !! throws NullPointerException.
            val cardBrandCode = MediaUtils.getCardTypeByName(root.requireString("card_network"))!!
            // card_art is read with require, but pictures inside it is optional. Its entries are
            // copied into a new map for Extras, and without pictures imagePath is an empty Extras.
            val pictures = root.require("card_art").asMap().entries["pictures"]?.asMap()
            val imagePath = pictures?.let {
                val images = LinkedHashMap<String, Any?>()
                MapUtils.forEachEntry(it.entries) { key, value -> images[key] = value }
                Extras(images)
            } ?: Extras(LinkedHashMap())
            val bankName = root.requireString("issuer_bank")
            val authMethodsValue = root.require("allowed_auth_methods")
            val authMethodsList = (if (authMethodsValue.typeCode == 7) authMethodsValue as ListValue else null)
                ?: throw JsonErrors.wrongType(authMethodsValue, 7)
            val authMethods = ArrayList(authMethodsList.items.mapNotNull {
                // Each method must be a string, or the !! throws. Names are upper-cased,
                // CLOUD_TOKEN and PAN_ONLY are kept and the rest are dropped, so
                // ["cloud_token","other"] gives [CLOUD_TOKEN].
                when ((if (it.typeCode == 3) it as StringValue else null)!!.value.uppercase(Locale.getDefault())) {
                    "CLOUD_TOKEN" -> CardTokenType.CLOUD_TOKEN
                    "PAN_ONLY" -> CardTokenType.PAN_ONLY
                    else -> null
                }
            })
            CardInfo(
                id = id,
                authMethods = authMethods,
                bankName = bankName,
                uid = uid,
                cardBrandCode = cardBrandCode,
                last4 = last4,
                imagePath = imagePath,
                bin = root.requireString("bin")
            )
        }
        7 -> run {
            // Any CardInfo failure becomes null instead of an exception, which lets
            // PaymentResponseMapper drop bad cards from a list.
            val result = (input as JsonValue).t(CARD_INFO)
            (if (!result.isFailure()) result.getValue() else null) as CardInfo?
        }
        8 -> run {
            val json = input as JsonValue
            RedirectResponse(purchaseToken = json.asMap().requireString("purchase_token"))
        }
        // flatMap hands the parsed base response and this JSON to factory kind 0, the checkout
        // mapper. Kinds 10, 11 and 12 use factory kinds 3 (user profile), 1 (card binding) and 2
        // (user cards).
        9 -> SharedUtils.parseBaseResponse(input as JsonValue).flatMap(PaymentRequestFactory(input, 0))
        10 -> SharedUtils.parseBaseResponse(input as JsonValue).flatMap(PaymentRequestFactory(input, 3))
        11 -> SharedUtils.parseBaseResponse(input as JsonValue).flatMap(PaymentRequestFactory(input, 1))
        12 -> SharedUtils.parseBaseResponse(input as JsonValue).flatMap(PaymentRequestFactory(input, 2))
        else -> run {
            // No data object is read here. A successful base response becomes a ValidateResponse
            // with its status and code, and a failure passes its error on in a new Result.
            val result = SharedUtils.parseBaseResponse(input as JsonValue)
            val error = result.error
            if (error == null) {
                val baseResponse = result.getValue() as BaseResponse2
                Result(ValidateResponse(baseResponse.status, baseResponse.code), null)
            } else {
                Result(null, error)
            }
        }
    }
}
