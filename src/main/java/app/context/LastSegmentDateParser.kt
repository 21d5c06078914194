package app.context

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses a JSON date string, trying several formats in turn.
 */
class LastSegmentDateParser : JsonDeserializer<Date> {
    override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val path = element.asString
        // Tried in order: ISO with zone offset, then a space-separated date and time, then date
        // only. The ISO form accepts an offset with or without a colon, or a trailing 'Z'.
        // If all fail, the last ParseException is thrown.
        return try {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(path)
            } catch (e0: ParseException) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(path)
            }
        } catch (e: ParseException) {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(path)
            } catch (e1: ParseException) {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(path)
            }
        }
    }
}
