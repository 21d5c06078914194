package app.content

import android.content.Context
import android.provider.Settings
import app.data.remote.AuthServiceHolder
import app.data.remote.CheckUpdateCall
import app.data.remote.RefreshTokenCall
import app.error.ClientException
import app.model.AuthorizeData
import app.model.Token
import app.jalsalia.RealmDataSource
import app.jalsalia.loadToken
import app.jalsalia.saveToken
import app.network.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import screens.LaunchAction
import tv.obteza.data.models.localstorage.TokenRealm

class SessionRepository(
    val context: Context,
    val rest: AuthServiceHolder,
    val localStorage: RealmDataSource
) : AuthRepository {

    /**
     * Uses lazy's default synchronized mode, so the supplier runs at most once. If it throws, the
     * next access retries.
     */
    val restLazy = lazy {
        // Joins the device's android_id with the localization branch string, so the value
        // differs per device and per branch.
        listOfNotNull(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            context.getString(tv.obteza.tv.R.string.localization_branch),
        ).joinToString("")
    }

    suspend fun loadSession() = withContext(Dispatchers.Default) {
        LoadSessionCoroutine(this@SessionRepository).invoke()
    }

    /** Opens a session on the server for this device and returns its tokens and next step. */
    suspend fun loadSession(model: String, source: String, token: String?, code: String?, isRegistration: Boolean) =
        ProfileUpdater(this, model, source, token, code, isRegistration).update()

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

    /** Stores the token as this device's only one. */
    suspend fun saveRecord(token: Token) = withContext(Dispatchers.Default) { localStorage.saveToken(token) }

    /** The stored token of this device; ClientException when none is stored. */
    suspend fun loadToken() = withContext(Dispatchers.Default) { localStorage.loadToken() }

    /** Exchanges the stored refresh token for a new token, which replaces the stored one. */
    suspend fun refreshToken() = withContext(Dispatchers.Default) {
        val token = RefreshTokenCall(rest, localStorage.loadToken().refreshToken).execute()
        localStorage.saveToken(token)
        token
    }

    /** The stored access token, or null when none is stored. */
    override suspend fun getAuthToken() = try {
        loadToken().accessToken
    } catch (e: ClientException) {
        null
    }

    override suspend fun update() {
        refreshToken()
    }

    /** Ends the session on this device: its stored token is deleted. */
    override suspend fun relogin() {
        localStorage.realm.write {
            delete(query(TokenRealm::class, "deviceUid == $0", localStorage.realmHolder.value).find())
        }
    }

    /** The server's answer whether this version must be updated first. */
    suspend fun status() = CheckUpdateCall(rest).execute()

    /** Stores the start destination chosen for this launch. */
    suspend fun next(action: LaunchAction) = NextStepSaver(this, action)()

}
