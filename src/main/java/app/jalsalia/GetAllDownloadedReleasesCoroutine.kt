/*
 * Reads every stored DownloadedReleaseRealm and maps each one to a DownloadedRelease.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

suspend fun GetAllDownloadedReleasesCoroutine(repository: DownloadRepository): List<DownloadedRelease> {
    // TRUEPREDICATE matches every row, so an empty store yields an empty list.
    val result = repository.realm().where(DownloadedReleaseRealm::class, "TRUEPREDICATE").find()
    val list = result.map { EntityMapper.downloadedReleaseFromRealm(it) }
    return list
}
