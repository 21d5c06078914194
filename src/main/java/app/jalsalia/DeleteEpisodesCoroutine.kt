/*
 * Executes a ProfileRealmWriter for the given profile, passing mode 1.
 */
package app.jalsalia

import app.model.Profile

suspend fun DeleteEpisodesCoroutine(realmProvider: ProfileLocalStorage, blockRequest: Profile) {
    realmProvider.realm().execute(ProfileRealmWriter(blockRequest, 1))
}
