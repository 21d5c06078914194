/*
 * Writes value under key in the given preferences, or removes key when value is null, then hands
 * the whole updated preferences to store.commit.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdater(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val store: DrmExtra
) {
        fun update(preferences: MutablePreferences) {
            if (value != null) {
                preferences[key] = value
            } else {
                preferences.remove(key)
            }
            store.commit(preferences)
        }
    }
