/*
 * Reads one key from the app's "<package>_preferences" SharedPreferences file. The runtime type of
 * the supplied value picks the typed getter, and the value itself is the default returned when the
 * key is absent.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class that reads preferences values
 */
class PreferenceReader(
    val context: Context,
    val value: Any,
    val key: String
) {
    /**
     * Reads and returns preference value
     */
    fun read(): Any? {
        val pref: SharedPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        return when (value) {
            is Boolean -> pref.getBoolean(key, value)
            is Int -> pref.getInt(key, value)
            is String -> pref.getString(key, value)
            is Float -> pref.getFloat(key, value)
            is Long -> pref.getLong(key, value)
            is Set<*> -> {
                // A set is accepted only when it is non-empty and its first element is a String,
                // so an empty set throws.
                require(value.isNotEmpty() && value.first() is String) { "Wrong argument type" }
                @Suppress("UNCHECKED_CAST")
                pref.getStringSet(key, value as Set<String>)
            }
            else -> throw IllegalArgumentException("Wrong argument type")
        }
    }
}
