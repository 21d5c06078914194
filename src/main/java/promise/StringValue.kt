/*
 * JSON string node of kind 3, the kind getString checks.
 */
package promise

internal class StringValue(val value: String) : JsonValue(3)
