package app.content

import app.data.remote.PolicyCall
import app.data.remote.PolicyRepository as PolicyRest
import app.jalsalia.PolicyLoader
import app.jalsalia.PolicyLocalStorage
import app.jalsalia.PolicyWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PolicyRepository(val rest: PolicyRest, val localStorage: PolicyLocalStorage) {

    /** The stored policy flags; ClientException when none are stored. */
    suspend fun getFeatureFlags() = withContext(Dispatchers.IO) { PolicyLoader(localStorage).load() }

    /** The policy flags from the server, stored before they are returned. */
    suspend fun loadFeatureFlags() = withContext(Dispatchers.IO) {
        PolicyCall(rest)().also { PolicyWriter(localStorage, it).write() }
    }
}
