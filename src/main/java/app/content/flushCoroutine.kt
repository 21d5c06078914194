/*
 * Returns a Result holding a list of downloaded releases that EkScreenLoader gives for id, on the
 * IO dispatcher.
 */
package app.content

import app.jalsalia.EkScreenLoader
import app.model.DownloadedRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentRepository.flush(id: Int): Result<List<DownloadedRelease>> = withContext(Dispatchers.IO) {
    EkScreenLoader(localStorage, id)
}
