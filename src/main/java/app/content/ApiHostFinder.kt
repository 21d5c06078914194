package app.content

import app.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiHostFinder(private val hostStore: NetworkRepository) {
    suspend fun find(): Server {
        // Reads the stored host on the IO dispatcher; the result is cast to String.
        val ip = withContext(Dispatchers.IO) { CurrentHostSaveJob(hostStore).run() } as String
        // Falls back to the default API host when the stored one is not in the list
        return hostStore.servers.firstOrNull { it.ip == ip }
                ?: Server("api.service.example", "api.service.example")
    }
}
