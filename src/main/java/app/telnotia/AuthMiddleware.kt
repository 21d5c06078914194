/*
 * Handles authorization actions in a middleware chain. Each recognized action triggers navigation
 * posts, analytics reports, cache resets or credential changes on the injected stores. Only
 * ForwardAction and unrecognized actions are passed on through next.proceed. clearAuthData is
 * shared by the sign-out and token-received paths: it wipes the stored token, the profile
 * preference keys and the avatar file, and then the session's cached configs are dropped.
 */
package app.telnotia

import androidx.core.content.edit
import androidx.lifecycle.G_2
import app.actions.Action
import app.actions.AuthorizeAction
import app.actions.CloseAction
import app.actions.ForwardAction
import app.actions.LogoutAction
import app.actions.SelectUsersAction
import app.actions.SignOutAction
import app.actions.TokenReceivedAction
import app.adapters.DelegatingHolder
import app.adapters.FloatUtils
import app.adapters.LoadPipeline
import app.analytics.SessionEventReporter
import app.analytics.ShowSessionState
import app.analytics.UserChangeAttemptEvent
import app.contracts.DownloadSession
import app.contracts.SuccessResult
import app.dispatch3.ProxyAdapter
import app.dispatch3.ResetAction as ResetUserAction
import app.storage.PrefsStore
import app.storage.SettingsStore
import auth.ui.AuthScreen
import io.sentry.internal.debugmeta.c_2
import store.Dispatcher
import store.Middleware
import store.Next

class AuthMiddleware(
    private val tokenStorage: PrefsStore,
    private val userStorage: SettingsStore,
    private val fileCache: DelegatingHolder,
    private val debugMeta: c_2,
    private val sink: LoadPipeline,
    private val metrica: SessionEventReporter
) : Middleware {
    /**
     * Clears all stored authorization state. The preference removals are batched in one editor and
     * written with apply(). If DownloadSession.instance is null it throws, but only after the
     * token, the preferences and the avatar have already been cleared.
     */
    fun clearAuthData() {
        tokenStorage.clear()

            debugMeta.f()
        val prefs = userStorage.preferences
        prefs.edit().apply {
            remove("TELNOTIA_USER_NAME")
            remove("YANDEX_UID")
            remove("TELNOTIA_LODPI_URL")
            remove("TELNOTIA_HIDPI_URL")
            apply()
        }
        // Any exception from locating or deleting the avatar file is swallowed, so a failed delete
        // does not stop the rest of the clearing; a null file is skipped.
        runCatching {
            fileCache.getAvatarFile()?.delete()
        }
        val telnoTia = DownloadSession.instance
            ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
        @Suppress("UNCHECKED_CAST")
        (telnoTia.liveData as G_2<Any?>).l(null)
    }
    override fun process(
        state: DownloadSession,
        action: Action,
        next: Next,
        dispatcher: Dispatcher
    ): Action {
        // Branches that return action directly consume it here without calling next.proceed.
        when (action) {
            is AuthorizeAction -> {
                sink.post(ProxyAdapter(AuthScreen.AUTHORIZATION, 0))
                return action
            }
            is ForwardAction -> {
                return next.proceed(state, action)
            }
            is CloseAction -> {
                sink.enqueue(SuccessResult)
                metrica.reportEvent(ShowSessionState.PAY_CANCEL)
                return action
            }
            is LogoutAction -> {
                // Logout drops both cached configs and submits a wrapped user reset, but does not
                // call clearAuthData, so stored credentials stay in place, unlike SignOutAction.
                val telnoTia = DownloadSession.instance
                    ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                telnoTia.container.apply {
                    cachedMainConfig = null
                    cachedEditorConfig = null
                }
                sink.submit(FloatUtils.wrap(ResetUserAction()))
                return action
            }
            is SelectUsersAction -> {
                metrica.reportEvent(UserChangeAttemptEvent.USER_CHANGE_ATTEMPT)
                sink.post(ProxyAdapter(AuthScreen.SELECT_USERS, 0))
                return action
            }
            is SignOutAction -> {
                clearAuthData()
                val telnoTia = DownloadSession.instance
                    ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                telnoTia.container.apply {
                    cachedMainConfig = null
                    cachedEditorConfig = null
                }
                return action
            }
            is TokenReceivedAction -> {
                // clearAuthData runs first so the new token is written only after
                // tokenStorage.clear() and the profile key removals; reversing the order would put
                // the token in before that clear runs.
                clearAuthData()
                val telnoTia = DownloadSession.instance
                    ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                telnoTia.container.apply {
                    cachedMainConfig = null
                    cachedEditorConfig = null
                }

                val token = action.token
                tokenStorage.preferences.edit {
                    putString("TELNOTIA_OAUTH_TOKEN", token)
                }
                return action
            }

            else -> {
                return next.proceed(state, action)
            }
        }
    }
}
