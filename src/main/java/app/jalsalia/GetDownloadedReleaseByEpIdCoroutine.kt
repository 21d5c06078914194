/*
 * Looks up one downloaded release by epId and maps it, or returns null.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

suspend fun GetDownloadedReleaseByEpIdCoroutine(repository: DownloadRepository, epId: Int): DownloadedRelease? {
    // If several rows share the epId, limitOne keeps only one; no match gives null.
    val res = repository.realm().where(DownloadedReleaseRealm::class, "epId == $0", epId).limitOne().find()
    return res?.let {
        EntityMapper.downloadedReleaseFromRealm(it)
    }
}
