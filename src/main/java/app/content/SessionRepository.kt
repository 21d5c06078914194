package app.content

import android.content.Context
import app.data.remote.AuthServiceHolder
import app.model.AuthorizeData
import app.jalsalia.RealmDataSource
import app.player.SwitchSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionRepository(
    val context: Context,
    val rest: AuthServiceHolder,
    val localStorage: RealmDataSource
) {

    /**
     * Uses lazy's default synchronized mode, so the supplier runs at most once. If it throws, the
     * next access retries.
     */
    private val restLazy = lazy(SwitchSupplier(this, 2))

    suspend fun loadSession() = withContext(Dispatchers.Default) {
        LoadSessionCoroutine(this@SessionRepository).invoke()
    }

    /**
     * Nesting another switch to Dispatchers.Default inside SaveRecordCoroutine stays on the same
     * dispatcher.
     */
    suspend fun saveRecord(data: AuthorizeData) {
        // another coroutine scope
        withContext(Dispatchers.Default) {
            SaveRecordCoroutine(this@SessionRepository, data).invoke()
        }
    }

}
