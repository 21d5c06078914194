/*
 * Takes the first snapshot emitted by store.dataStore.data, copies its entries into new
 * MutablePreferences and commits that copy back through store.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first

class PreferencesReader( private val store: DrmExtra) {

        suspend fun read() {
            val current = store.dataStore.data.first()
            val mutablePreferences = MutablePreferences(current.asMap().toMutableMap(), true)
            store.commit(mutablePreferences)
        }

}
