package app.content

import app.data.remote.AuthAppCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileUpdater(private val store: SessionRepository, private val model: String, private val source: String, private val token: String?, private val code: String?, private val isRegistration: Boolean) {
    /** Opens the session on the server (authApp) for this device and returns its AuthData. */
    suspend fun update() = withContext(Dispatchers.IO) {
        AuthAppCall(source, isRegistration, store.rest, model, store.restLazy.value, token, code).execute()
    }
}
