/*
 * Wraps reads and writes of stored downloads so that each one runs on the IO dispatcher, and
 * callers can suspend from the main thread. Reads go through coroutine helpers that are given
 * localStorage, while writes pass withContext a block object built with this facade.
 */
package app.content

import android.content.Context
import app.data.remote.ServiceHolder
import app.jalsalia.GetAllDownloadedReleasesCoroutine
import app.jalsalia.GetDownloadedReleaseByEpIdCoroutine
import app.model.DownloadedEkInfo
import app.model.DownloadedRelease
import app.jalsalia.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentFacade(
    val context: Context,
    val rest: ServiceHolder,
    val localStorage: DownloadRepository,
    contentRepository: ContentRepository
) {
    /**
     * Calls run on the IO dispatcher and reach rest and localStorage through this facade. The
     * stored download of the episode, or null.
     */
    suspend fun get(epId: Int) = withContext(Dispatchers.IO) {
        GetDownloadedReleaseByEpIdCoroutine(localStorage, epId)
    }

    /**
     * Returns whatever GetAllDownloadedReleasesCoroutine yields for localStorage.
     */
    suspend fun getAll() = withContext(Dispatchers.IO) {
        GetAllDownloadedReleasesCoroutine(localStorage)
    }

    suspend fun save(release: DownloadedRelease) = withContext(Dispatchers.IO, ResetLocalCopyLambda(this, release))

    suspend fun delete(epId: Int) = withContext(Dispatchers.IO, ClearLocalCopyLambda(this, epId))

    /**
     * Passes the episode id, progress and remaining time into SetScaleLambda, which withContext
     * runs as its block on IO.
     */
    suspend fun updateProgress(epId: Int, progress: Float, remainingTime: Long) =
        withContext(Dispatchers.IO, SetScaleLambda(this, epId, progress, remainingTime))

    suspend fun saveEkInfo(ekInfo: DownloadedEkInfo) = withContext(Dispatchers.IO, DeleteBookLambda(this, ekInfo))
}
