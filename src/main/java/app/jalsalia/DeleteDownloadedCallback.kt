package app.jalsalia

import realm.RealmSession
import realm.deleteFromRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm

// Kind 0 deletes a downloaded episode and any season or show left empty; any other kind deletes a release by epId.
class DeleteDownloadedCallback(private val id: Int, private val kind: Int) : (RealmSession) -> Unit {
    override fun invoke(realm: RealmSession) {
        if (kind == 0) {
            // An unknown episode id is a no-op.
            val e = realm.where(DownloadedEpisodeRealm::class, "id == $0", id).limitOne().find() ?: return
            // ekId and seasonId are read before deleteFromRealm because a deleted object can no
            // longer be read.
            e.seasonId.let { seasonId ->
                val ekId = e.ekId
                e.deleteFromRealm()
                // seasonId -1 marks an episode without a season. Such episodes are counted
                // directly under the show.
                if (seasonId != -1) {
                    // The entire season has been deleted?
                    if (realm.where(DownloadedEpisodeRealm::class, "seasonId == $0", seasonId).find().isEmpty())
                        // The season is removed before the show check, so deleting a season's last
                        // episode can also remove the show.
                        realm.where(DownloadedSeasonRealm::class, "id == $0", seasonId).find()?.deleteFromRealm()

                    // The entire show has been deleted?
                    if (realm.where(DownloadedSeasonRealm::class, "ekId == $0", ekId).find().isEmpty())
                        realm.where(DownloadedEkInfoRealm::class, "id == $0", ekId).find()?.deleteFromRealm()
                } else {
                    // The entire show has been deleted?
                    if (realm.where(DownloadedEpisodeRealm::class,
                            "ekId == $0 AND seasonId == -1",
                            ekId
                        ).find().isEmpty())
                        realm.where(DownloadedEkInfoRealm::class, "id == $0", ekId).find()?.deleteFromRealm()
                }
            }

        } else {
            // Without limitOne, every release with this epId is removed.
            realm.where(DownloadedReleaseRealm::class, "epId == $0", id).find()?.deleteFromRealm()
        }
    }
}
