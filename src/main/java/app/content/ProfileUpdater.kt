package app.content

import app.data.remote.AuthAppCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileUpdater(private val store: SessionRepository, private val userId: String, private val token: String, private val name: String, private val avatar: String, private val enabled: Boolean) {
    /**
     * Arguments are positional and interleave store fields with constructor values, so keep this
     * order.
     */
    suspend fun update() = withContext(Dispatchers.IO, AuthAppCall(token, enabled, store.rest, userId, store.restLazy.value, name, avatar))
}
