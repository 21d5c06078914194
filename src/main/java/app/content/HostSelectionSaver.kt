/*
 * Saves the chosen server on the IO dispatcher by handing its ip, not its name, to
 * CurrentHostSaver as the current host.
 */
package app.content

import app.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostSelectionSaver(private val hostStore: NetworkRepository, private val selectedHost: Server) {
    
    
    suspend fun save() {
        withContext(Dispatchers.IO) {
            CurrentHostSaver(hostStore, selectedHost.ip).save()
        }
    }
}
