/*
 * Refreshes the info for one piece of content from the server into local storage, using the
 * repository's rest and localStorage.
 */
package app.content

import app.data.remote.getEkInfoSuspend
import app.model.EkInfo
import app.jalsalia.EkInfoWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRefreshJob(private val contentRepository: ContentRepository, private val contentId: Int) {
    // Fetches the info remotely, then writes it to local storage.
    suspend fun run() {
        val rest = contentRepository.rest
        // The write starts only after this fetch returns, so nothing is written if the fetch
        // throws.
        val ekInfo: EkInfo = withContext(Dispatchers.IO) {
            getEkInfoSuspend(rest, contentId)
        }
        val localStorage = contentRepository.localStorage
        withContext(Dispatchers.IO) {
            EkInfoWriter(localStorage, ekInfo).write()
        }
    }
}
