/*
 * A write-transaction body that stores the progress and timestamp on the downloaded release whose
 * epId is releaseId.
 */
package app.jalsalia

import io.realm.kotlin.MutableRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class UpdateDownloadedReleaseAction(
    val releaseId: Int,
    val progress: Float,
    val timestamp: Long
) : (MutableRealm) -> Unit {

    override fun invoke(realmSession: MutableRealm) {
        // If no release matches, nothing changes; the timestamp is written into remainingTime.
        realmSession.query(
            DownloadedReleaseRealm::class,
            "epId == $0",
            releaseId
        ).first().find()?.let { realm ->
            realm.percentage = progress
            realm.remainingTime = timestamp
        }
    }
}
