package app.content

import android.content.Context
import app.data.remote.ServiceHolder
import app.model.DownloadedRelease
import app.jalsalia.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * contentRepository is only a constructor parameter, so the facade keeps no reference to it.
 */
class ContentFacade(
    val context: Context,
    val rest: ServiceHolder,
    val localStorage: DownloadRepository,
    contentRepository: ContentRepository
) {
    /**
     * Jobs run on the IO dispatcher and reach rest and localStorage through this facade.
     */
    suspend fun findDownload(id: Int) = withContext(Dispatchers.IO) {
        DownloadLookupJob(this@ContentFacade, id).run()
    }

    suspend fun loadDownloads() = withContext(Dispatchers.IO) {
        DownloadListJob(this@ContentFacade).run()
    }

    suspend fun storeDownload(release: DownloadedRelease) {
        withContext(Dispatchers.IO) {
            DownloadStoreJob(this@ContentFacade, release).run()
        }
    }
}
