/*
 * Returns a Result holding a list of downloaded releases read from localStorage on the IO
 * dispatcher.
 */
package app.content

import app.jalsalia.GetAllDownloadedReleasesCoroutine
import app.model.DownloadedRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentFacade.clear(): Result<List<DownloadedRelease>> = withContext(Dispatchers.IO) {
    GetAllDownloadedReleasesCoroutine(localStorage)
}
