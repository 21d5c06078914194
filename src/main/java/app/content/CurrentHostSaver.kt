/*
 * Writes the given host name to preferences under the key CURRENT_HOST, using the repository's
 * context.
 */
package app.content

import preferences.PreferenceWriter

class CurrentHostSaver(private val repository: NetworkRepository, private val hostName: String){
    suspend fun save() {
        PreferenceWriter(repository.context, hostName, "CURRENT_HOST").write()
    }
}
