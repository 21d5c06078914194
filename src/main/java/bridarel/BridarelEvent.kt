/*
 * Holds an event name and a mutable field map, and reports a prefixed copy through
 * BridarelHub.reporter. report rewrites the fields with EventFieldWriter kind 0 and adds a
 * timestamp and version 1. reportWithPromise records a start time, reports, and then attaches two
 * OutcomeCallback handlers so that follow-up _success or _failure events carry the elapsed time.
 */
package bridarel

import maps.LayoutMode
import promise.BasePromise
import promise.CallbackAdapter
import promise.JsonValue
import promise.LongValue
import promise.recover
import app.util.SharedUtils

public class BridarelEvent(
    public val eventName: String,
    public val fields: MutableMap<String, Any?>,
) {
    public val bridarelId: Long?
        get() {
            // A missing bridarel_id or a non-long value yields null.
            val value = fields["bridarel_id"] as JsonValue? ?: return null
            // Kind 1 marks a long value.
            if (value.kind != 1) return null
            return (value as LongValue).value
        }
    /**
     * The builder's values become the fields, and the name is then also written to the builder
     * under event_name.
     */
    public constructor(name: String, builder: EventBuilder) : this(name, builder.values) {
        builder.putString("event_name", name)
    }

    public fun report() {
        val reporter = BridarelHub.reporter
        val map = mutableMapOf<String, Any?>()
        // Kind 0 stores an entry only when a_2.O returns a non-null result for its value.
        LayoutMode.forEachEntry(fields, EventFieldWriter(map, 0))
        map["timestamp"] = SharedUtils.int64(System.currentTimeMillis())
        map["version"] = 1
        // The reported copy gets the prefix, so "login" becomes "BRIDAREL_login", while this
        // instance keeps the bare name that OutcomeCallback builds on.
        reporter.report(BridarelEvent(
            eventName = "BRIDAREL_${eventName}",
            fields = map,
        ))
    }

    public fun reportWithPromise(promise: BasePromise) {
        // The start time is taken before report(), so the timespan also covers the report call.
        val time = SharedUtils.int64(System.currentTimeMillis())
        val timespan = TimespanSupplier(time)
        report()
        // Kind 0 builds the _success event and kind 1 the _failure event, so the second handler is
        // the one expected to receive a PromiseException.
        promise
            .recover(OutcomeCallback(this, timespan, 0))
            .recover(CallbackAdapter.IDENTITY, OutcomeCallback(this, timespan, 1))
    }
}
