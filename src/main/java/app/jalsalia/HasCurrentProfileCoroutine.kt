/*
 * Reports whether any profile is flagged isCurrent, without mapping it.
 */
package app.jalsalia

import tv.obteza.data.models.localstorage.ProfileRealm

suspend fun HasCurrentProfileCoroutine(realmProvider: ProfileLocalStorage): Boolean {
    return realmProvider.realm().where(ProfileRealm::class, "isCurrent == true").limitOne().find() != null
}
