package app.context

import app.tree.JsonElement
import app.tree.ValueParser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses a date from the element's URI path, trying three formats in turn.
 */
class LastSegmentDateParser : ValueParser {
    override fun parse(element: JsonElement): Any? {
        val pathSegments =
            element.uri().path().split("/+".toRegex())
        val segment = pathSegments.indexOfLast { it.isNotEmpty() }
        val path = pathSegments.take(segment + 1).toTypedArray()[0]
        // Tried in order: ISO with zone offset, then a space-separated date and time, then date
        // only. If all three fail, the last ParseException is thrown.
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(path)
        } catch (e: ParseException) {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(path)
            } catch (e1: ParseException) {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(path)
            }
        }
    }
}
