/*
 * Returns a Result holding the downloaded release, or null, that EkInfoLoader gives for id, on the
 * IO dispatcher.
 */
package app.content

import app.jalsalia.EkInfoLoader
import app.model.DownloadedRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentRepository.read(id: Int): Result<DownloadedRelease?> = withContext(Dispatchers.IO) {
    EkInfoLoader(localStorage, id)
}
