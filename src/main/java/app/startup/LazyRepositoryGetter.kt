/*
 * Returns one of BaseApplication's lazily provided repositories by kind: 0 gives the session
 * repository, 1 gives AppSettings, and any other value gives the rate-app one. Each cast throws
 * ClassCastException if the provider yields another type.
 */
package app.startup

import app.content.AppSettings
import app.content.RateAppRepository as PreferencesStore
import app.content.SessionRepository as PaywallStateHolder

class LazyRepositoryGetter(
    private val holder: BaseApplication,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        if (kind != 0) {
            if (kind != 1) {
                return holder.lazyRateAppRepository.get() as PreferencesStore
            } else {
                return holder.lazyGlobalRepositoryLocal.get() as AppSettings
            }
        } else {
            return holder.lazyAuthRepository.get() as PaywallStateHolder
        }
    }

}
