/*
 * Gson adapter that writes a Uri as a JSON string of its toString() form and reads that string
 * back with Uri.parse.
 */
package download

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** The Uri of a stored download request, in its JSON as its string. */
class UriResolver : JsonDeserializer<Uri>, JsonSerializer<Uri> {
    override fun deserialize(src: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri {
        // asString throws on a JSON object, so a stored request whose uri is not a string fails
        // here.
        val uri = Uri.parse(src.asString)
        return uri
    }

    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.toString())
}
