/*
 * Copies one JSON entry into target on each call, with kind choosing the form of the copy.
 */
package bridarel

import io.sentry.config.a_2
import promise.JsonValue
import promise.MapValue

internal class EventFieldWriter(
    private val target: MutableMap<String, Any?>,
    private val kind: Int,
) : (JsonValue, String) -> Unit {
    override fun invoke(value: JsonValue, key: String) {
        when (kind) {
            0 -> a_2.O(value)?.let { target[key] = it }
            1 -> target[key] = value
            2 -> target[key] = value
            3 -> a_2.O(value)?.let { target[key] = it }
            else -> {
                // Kind 6 marks a map value.
                val mapValue = (if (value.kind == 6) value as MapValue else null)!!
                // Kinds other than 0 to 3 need a map value that holds a "uri" string; in any other
                // case the !! throws a NullPointerException.
                target[key] = mapValue.getString("uri")!!
            }
        }
    }
}
