/*
 * Finds one downloaded release whose stored url equals the given Uri and maps it, or returns null.
 */
package app.jalsalia

import android.net.Uri
import app.mapping2.EntityMapper
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

suspend fun GetDownloadedReleaseByUrlCoroutine(repository: DownloadRepository, url: Uri): DownloadedRelease? {
    // The Uri is compared by its toString form using string equality.
    val res = repository.realm().where(DownloadedReleaseRealm::class, "url == $0", url.toString()).limitOne().find()
    return res?.let {
        EntityMapper.downloadedReleaseFromRealm(it)
    }
}
