/*
 * Runs DeleteDownloadedCallback with kind 0, which removes the episode and any season or show it
 * leaves empty.
 */
package app.jalsalia

suspend fun DeleteDownloadedEpisodeCoroutine(repository: DownloadRepository, id: Int) {
    repository.realm().execute(DeleteDownloadedCallback(id, 0))
}
