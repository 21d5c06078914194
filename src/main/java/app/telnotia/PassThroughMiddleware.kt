/*
 * Forwards every action unchanged to next.proceed and ignores the dispatcher, so the chain behaves
 * as if this middleware were absent.
 */
package app.telnotia

import app.actions.Action
import app.contracts.DownloadSession
import store.Dispatcher
import store.Middleware
import store.Next

class PassThroughMiddleware: Middleware {
    override fun process(
        state: DownloadSession,
        action: Action,
        next: Next,
        dispatcher: Dispatcher
    ): Action {
        return next.proceed(state, action)
    }
}
