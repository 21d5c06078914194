/*
 * Upserts a downloaded release screen in one write transaction, replacing a stored object with the
 * same primary key.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.DownloadedRelease
import io.realm.kotlin.UpdatePolicy

suspend fun DownloadRepository.saveEkScreen(ekScreen: DownloadedRelease) {
    realm.write {
        copyToRealm(
            EntityMapper.toRealmDownloadedEkScreen(ekScreen),
            UpdatePolicy.ALL
        )
    }
}
