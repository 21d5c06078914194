/*
 * Reads from localStorage, on the IO dispatcher, the downloaded release for epId; the Result may
 * hold null.
 */
package app.content

import app.jalsalia.GetDownloadedReleaseByEpIdCoroutine
import app.model.DownloadedRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentFacade.count(epId: Int): Result<DownloadedRelease?> = withContext(Dispatchers.IO) {
    GetDownloadedReleaseByEpIdCoroutine(localStorage, epId)
}
