/*
 * Base of the JSON value types, tagged by an integer kind; asMap casts to MapValue or throws a
 * kind mismatch.
 */
package promise

import app.mapping2.EntityMapper

internal abstract class JsonValue(val kind: Int) {
    fun asMap(): MapValue {
        val jsonKind = kind
        // 6 is the kind of MapValue
        val mapValue = if (jsonKind == 6) this as MapValue else null
        val mismatch = EntityMapper.jsonKindMismatch(this, 6)
        return mapValue ?: throw mismatch
    }
}
