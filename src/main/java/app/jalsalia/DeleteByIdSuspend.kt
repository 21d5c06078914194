/*
 * Deletes every downloaded release whose epId equals id, in one write transaction.
 */
package app.jalsalia

import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

suspend fun DownloadRepository.deleteById(id: Int) {
    realm.write {
        delete(query(DownloadedReleaseRealm::class, "epId == $0", id).find())
    }
}
