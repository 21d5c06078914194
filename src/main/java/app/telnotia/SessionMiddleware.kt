/*
 * A middleware whose behavior is set by the constructor used; its two dependencies are held as
 * untyped props and extras and cast back in process. In session mode it assigns a fresh session id
 * on StartAction and a closed marker on EndSessionAction, reporting each to analytics. In auth
 * mode it answers ResolveAuthAction by posting either a continuation or the authorization screen,
 * depending on whether a user is stored. Only actions a mode does not handle go to next.proceed.
 */
package app.telnotia

import app.actions.Action
import app.actions.EndSessionAction
import app.actions.ResolveAuthAction
import app.actions.StartAction
import app.adapters.LoadPipeline
import app.analytics.CloseSessionEvent
import app.analytics.PaymentSessionState
import app.analytics.SessionEventReporter
import app.analytics.StartSessionEvent
import app.contracts.DownloadSession
import app.dispatch3.ProxyAdapter
import app.dispatch3.TvProfileClickContinuation
import app.storage.PrefsStore
import auth.ui.AuthScreen
import store.Dispatcher
import store.Middleware
import store.Next

// differentiator 0 tracks the payment session, 1 resolves the authorization screen
class SessionMiddleware: Middleware {
    private val props: Any
    private val extras: Any
    private val differentiator: Int

    constructor(metrica: SessionEventReporter, sessionHolder: PaymentSessionState) {
        differentiator = 0
        props = metrica
        extras = sessionHolder
    }

    constructor(manager: LoadPipeline, tokenStorage: PrefsStore) {
        differentiator = 1
        props = manager
        extras = tokenStorage
    }

    override fun process(
        state: DownloadSession,
        action: Action,
        next: Next,
        dispatcher: Dispatcher
    ): Action {
        when(differentiator) {
            0 -> {
                val sessionEventReporter = props as SessionEventReporter
                val paymentSessionState = extras as PaymentSessionState
                when(action) {
                    is StartAction -> {
                        // The id is the session store prefix, then the current time in
                        // milliseconds, then 13 characters picked from these 62, so the random
                        // suffix has 62^13 possible values.
                        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
                        paymentSessionState.status = paymentSessionState.sessionStore.prefix +
                                System.currentTimeMillis() +
                                (1..13).map { chars.random() }.joinToString("")
                        sessionEventReporter.reportEvent(StartSessionEvent.START_SESSION)
                    }
                    else -> {
                        when(action) {
                            is EndSessionAction -> {
                                sessionEventReporter.reportEvent(CloseSessionEvent.CLOSE_SESSION)
                                // A fixed string replaces the id to mark the session as ended.
                                paymentSessionState.status = "out_from_session"
                            }
                            else -> {
                                return next.proceed(state, action)
                            }
                        }
                    }
                }
            }
            else -> {
                val manager = props as LoadPipeline
                val tokenStorage = extras as PrefsStore
                when(action) {
                    is ResolveAuthAction -> {
                        // A non-null stored user posts the shared TvProfileClickContinuation
                        // instance; otherwise the authorization screen is posted.
                        val user = tokenStorage.getUser()
                        if (user != null) {
                            manager.post(TvProfileClickContinuation.instance)
                        } else {
                            manager.post(ProxyAdapter(AuthScreen.AUTHORIZATION, 0))
                        }
                    }
                    else -> {
                        return next.proceed(state, action)
                    }
                }
            }
        }
        // Handled StartAction, EndSessionAction and ResolveAuthAction end here and are not passed
        // to next.proceed.
        return action
    }

}
