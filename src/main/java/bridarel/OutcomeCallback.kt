/*
 * Handles the outcome of a promise for a reported event: kind 0 reports "<name>_success", and any
 * other kind casts the value to PromiseException and reports "<name>_failure". When the event has
 * a bridarel id, the follow-up event carries the original fields, origin_bridarel_id and the
 * timespan. On failure it also carries error=true and, when one exists, the reason.
 */
package bridarel

import io.sentry.hints.i_2
import maps.LayoutMode
import promise.BooleanValue
import promise.PromiseException

internal class OutcomeCallback(
    private val event: BridarelEvent,
    private val timespan: TimespanSupplier,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Timing is computed only when the outcome arrives, so timespan is now minus the
                // time taken in reportWithPromise.
                val timing = timespan()
                val nameProvider = "${event.eventName}_success"
                when (val bridarel = event.bridarelId) {
                    // Without an bridarel id, only the event name is reported; fields and timing
                    // are dropped.
                    null -> i_2.r(nameProvider).report()
                    else -> {
                        // The original event's fields seed the follow-up, and the id is copied
                        // under origin_bridarel_id.
                        val builder = EventBuilder(event.fields)
                        builder.putLong(bridarel, "origin_bridarel_id")
                        i_2.s(nameProvider, builder.merge(timing)).report()
                    }
                }
            }
            else -> {
                // A value that is not a PromiseException makes this cast throw a
                // ClassCastException.
                val exception = value as PromiseException
                val errorMessage = exception.message
                val timing = timespan()
                val nameProvider = "${event.eventName}_failure"
                when (val bridarel = event.bridarelId) {
                    // The failure path falls back to the bare name in the same way as the success
                    // path.
                    null -> i_2.r(nameProvider).report()
                    else -> {
                        val builder = EventBuilder(event.fields)
                        builder.putLong(bridarel, "origin_bridarel_id")
                        LayoutMode.put(builder.values, "error", BooleanValue(true))
                        // A null message leaves out the reason field, while error=true is still
                        // set.
                        if (errorMessage != null) builder.putString("reason", errorMessage)
                        i_2.s(nameProvider, builder.merge(timing)).report()
                    }
                }
            }
        }
    }
}
