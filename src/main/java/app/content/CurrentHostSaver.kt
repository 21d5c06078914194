package app.content

import prefs.LayoutMode

class CurrentHostSaver(private val repository: NetworkRepository, private val hostName: String){
    suspend fun save() {
        // Persists the host name under the CURRENT_HOST key in the repository's context.
        LayoutMode.saveValue(repository.context, hostName, "CURRENT_HOST")
    }
}
