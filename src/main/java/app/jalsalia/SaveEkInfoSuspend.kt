/*
 * Upserts a downloaded EkInfo; UpdatePolicy.ALL overwrites a stored object with the same primary
 * key.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.DownloadedEkInfo
import io.realm.kotlin.UpdatePolicy

suspend fun DownloadRepository.saveEkInfo(ekInfo: DownloadedEkInfo) {
    realm.write {
        copyToRealm(
            EntityMapper.toRealmDownloadedEkInfo(ekInfo),
            UpdatePolicy.ALL
        )
    }
}
