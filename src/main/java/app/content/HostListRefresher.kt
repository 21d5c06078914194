/*
 * Marks the selected server inside the repository's own list and returns that same list, changed
 * in place.
 */
package app.content

import app.model.Server

class HostListRefresher(private val hostStore: NetworkRepository){
    suspend fun refresh(): List<Server> {
        
        val finalHost = hostStore.fetchSelectedHost()
        hostStore.servers.forEach {
            // Matching is by ip, so every server sharing the fetched host's ip is selected.
            it.isSelected = finalHost.ip == it.ip
        }
        return hostStore.servers
    }
}
