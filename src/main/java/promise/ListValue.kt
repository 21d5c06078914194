/*
 * JSON array node of kind 7, holding its items in order.
 */
package promise

internal class ListValue(val items: List<JsonValue>) : JsonValue(7)
