/*
 * JSON object node of kind 6 whose entries keep insertion order in a LinkedHashMap. Typed getters
 * return null when a key is missing or holds a value of the wrong kind, and the require variants
 * turn that null into a thrown exception. Writes go through LayoutMode.put.
 */
package promise

import app.mapping2.EntityMapper
import app.util.SharedUtils
import arrays.ArrayFactory
import com.google.android.gms.internal.cast_tv.g1_2
import layout.LayoutMode

internal class MapValue : JsonValue(6) {
    val entries: MutableMap<String, JsonValue> = LinkedHashMap()

    fun getInteger(key: String): Int? {
        val value = entries[key] ?: return null
        // The kind picks a bucket: an integer node, a LaunchViewModel node, or a string parsed as
        // a decimal; a string that does not parse and any other kind give null.
        val bucket = ArrayFactory.ordinal(value.kind)
        return when (bucket) {
            0 -> (value as IntValue).value.toInt()
            1 -> (value as LaunchViewModel).value.toInt()
            2 -> SharedUtils.parseDecimalOrNull((value as StringValue).value)
            else -> null
        }
    }

    fun getString(key: String): String? {
        val value = entries[key]
        return if (value != null && value.kind == 3) {
            (value as StringValue).value
        } else {
            null
        }
    }

    fun put(key: String, value: JsonValue) {
        LayoutMode.put(entries, key, value)
    }

    fun putNumber(n: Int, key: String) {
        LayoutMode.put(entries, key, IntValue(n, false))
    }

    fun putString(key: String, value: String) {
        LayoutMode.put(entries, key, StringValue(value))
    }

    fun require(key: String): JsonValue {
        val value = entries[key]
        // The failure is built on every call, even when the key is present, and is thrown only
        // when the lookup gives null.
        val failure = MissingValueException(
            g1_2.s("Failed to query MapJSONItem for key \"", key, "\", json: \"")
                .append(io.sentry.config.a_2.N(this)).append('"').toString(),
            null
        )
        return value ?: throw failure
    }

    fun requireInt(key: String): Int {
        val number = getInteger(key)
        val failure = EntityMapper.queryFailure(this, key, 1)
        return number ?: throw failure
    }

    fun requireString(key: String): String {
        val text = getString(key)
        val failure = EntityMapper.queryFailure(this, key, 3)
        return text ?: throw failure
    }
}
