/*
 * Builds a one-field EventBuilder holding the elapsed milliseconds, for example start 1000 and now
 * 1250 gives timespan 250.
 */
package bridarel

import app.util.SharedUtils

internal class TimespanSupplier(
    private val startTime: Long,
) : () -> EventBuilder {
    override fun invoke(): EventBuilder {
        val currentTime = SharedUtils.int64(System.currentTimeMillis())
        return EventBuilder(mutableMapOf()).apply {
            putLong(currentTime - startTime, "timespan")
        }
    }
}
