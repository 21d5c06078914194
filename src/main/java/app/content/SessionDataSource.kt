package app.content

import android.content.Context
import app.data.remote.ProfileRepository
import app.jalsalia.ProfileLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionDataSource(
    val context: Context,
    val rest: ProfileRepository,
    val localStorage: ProfileLocalStorage
) {

    /**
     * Returns what LocalDataClearCoroutine yields, the current profile from local storage.
     */
    suspend fun clearLocal() = withContext(Dispatchers.Default) {
        LocalDataClearCoroutine(this@SessionDataSource).invoke()
    }

    /**
     * Loads the profile from the server, keeping the stored device flag, stores it as the current
     * one and returns it as stored.
     */
    suspend fun load() = withContext(Dispatchers.Default) {
        SubmitResultCoroutine(this@SessionDataSource).invoke()
        LocalDataClearCoroutine(this@SessionDataSource).invoke()
    }

    /** Deletes this device's profile on the server (TokenFetchCoroutine) and returns the answer. */
    suspend fun clearToken() = TokenFetchCoroutine(this).invoke()

}
