/*
 * Reads from localStorage, on the IO dispatcher, the downloaded release for the given uri; the
 * Result may hold null.
 */
package app.content

import android.net.Uri
import app.jalsalia.GetDownloadedReleaseByUrlCoroutine
import app.model.DownloadedRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentFacade.uploadUri(uri: Uri): Result<DownloadedRelease?> = withContext(Dispatchers.IO) {
    GetDownloadedReleaseByUrlCoroutine(localStorage, uri)
}
