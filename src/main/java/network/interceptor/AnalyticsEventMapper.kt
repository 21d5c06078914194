/*
 * Turns mobile backend error bodies into BindingException values and builds analytics events whose
 * ids come from a shared counter. errorFromErrorBody parses with ERROR_RESPONSE and yields an
 * ErrorOutcome. mapError passes an ErrorOutcome through and rebuilds any other exception.
 * errorFromBody never reports an error.
 */
package network.interceptor

import bridarel.EventBuilder
import bridarel.BridarelEvent
import bridarel.BridarelHub
import app.util.SharedUtils
import io.sentry.config.t
import promise.JsonValue
import java.util.LinkedHashMap

internal object AnalyticsEventMapper : AnalyticsMapper {

    override fun errorFromErrorBody(errorBody: JsonValue): BindingException? {
        val errorResponse = errorBody.t(ResponseParser.ERROR_RESPONSE)
        if (errorResponse.isFailure()) {
            return null
        }
        val errorResponse1 = errorResponse.getValue() as ErrorResponse
        // Code 1004 gets category 2 and every other code gets category 1. For example, code 1004
        // with status "error", request r1 and no message gives category 2 and a message ending "in
        // request r1: empty message".
        val cat = if (errorResponse1.code != 1004) 1 else 2
        val code = errorResponse1.code
        val message = "Mobile Backend Error: code - $code, status - ${errorResponse1.status} in request ${errorResponse1.reqId}: ${errorResponse1.message ?: "empty message"}"
        return ErrorOutcome(
            cat,
            2,
            code,
            message
        )
    }

    override fun errorFromBody(body: JsonValue): BindingException? {
        return null
    }

    /**
     * An ErrorOutcome is returned unchanged. Any other exception is rebuilt with its kind, status
     * code and message, with 2 as the second argument.
     */
    override fun mapError(errorObject: BindingException): BindingException {
        if (errorObject is ErrorOutcome) {
            return errorObject
        }

        return BindingException(errorObject.kind,
            2,
            errorObject.statusCode,
            errorObject.errorMessage)
    }

    fun createEvent(eventName: String): BridarelEvent {
        val builder = EventBuilder(LinkedHashMap())
        // Each event advances the shared counter so ids stay unique within the same millisecond
        val counter = BridarelHub.idCounter
        // The counter is advanced before the id is built, so each id already includes that event's
        // increment.
        counter.value = SharedUtils.toIdValue(1) + counter.value
        builder.putLong(SharedUtils.toIdValue(System.currentTimeMillis()) + counter.value, "bridarel_id")
        builder.putString("event_name", eventName)
        return BridarelEvent(eventName, builder)
    }
}
