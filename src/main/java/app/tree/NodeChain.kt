/*
 * Holds an ordered list of JSON elements; it iterates over them, compares and hashes by list
 * contents, and reads as a string only with exactly one element.
 */
package app.tree

import java.util.ArrayList

class NodeChain : JsonElement(), Iterable<JsonElement> {
    val elements = ArrayList<JsonElement>()

    override fun asString(): String {
        check(elements.size == 1) { "Array must have size 1, but has size ${elements.size}" }
        return elements[0].asString()
    }

    override fun equals(other: Any?): Boolean =
        (other === this) || (other is NodeChain && other.elements == elements)

    override fun hashCode(): Int = elements.hashCode()

    override fun iterator(): Iterator<JsonElement> = elements.iterator()
}
