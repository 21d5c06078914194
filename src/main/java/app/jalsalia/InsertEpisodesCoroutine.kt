/*
 * Runs RecBlockWriteCallback with mode 3 for the ekId and its episodes.
 */
package app.jalsalia

import tv.obteza.data.models.localstorage.EkMetadataRealm

suspend fun InsertEpisodesCoroutine(repository: RecBlockLocalStorage, ekId: String, episodes: List<EkMetadataRealm>) {
    repository.realm().execute(RecBlockWriteCallback(ekId, 3, episodes))
}
