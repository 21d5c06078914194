/*
 * Writes one key into the same "<package>_preferences" file that PreferenceReader reads, picking
 * the typed putter from the value's runtime type.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class that writes preferences values
 */
class PreferenceWriter(
    val context: Context,
    val value: Any,
    val key: String
) {
    /**
     * Writes preference value
     */
    fun write() {
        val pref: SharedPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = pref.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Set<*> -> {
                // Only the first element is type-checked, and an empty set throws
                // IllegalArgumentException before anything is written.
                require(value.isNotEmpty() && value.first() is String) { "Wrong argument type" }
                @Suppress("UNCHECKED_CAST")
                editor.putStringSet(key, value as Set<String>)
            }
            else -> throw IllegalArgumentException("Wrong argument type")
        }
        // This line is reached only after a supported type; an unsupported type throws first and
        // leaves stored values unchanged.
        editor.apply()
    }
}
