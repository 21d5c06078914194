/*
 * Loads the profile flagged isCurrent and maps it to a Profile.
 */
package app.jalsalia

import app.error.ClientException

import app.mapping2.EntityMapper
import app.model.Profile
import tv.obteza.data.models.localstorage.ProfileRealm

suspend fun GetCurrentProfileCoroutine(realmProvider: ProfileLocalStorage): Profile {
    // limitOne keeps at most one match; if none is found, a ClientException is thrown instead of
    // returning null.
    val profileRealm = realmProvider.realm().where(ProfileRealm::class, "isCurrent == true").limitOne().find()
        ?: throw ClientException("Profile not found")
    return with(EntityMapper) { profileRealm.toProfile() }
}
