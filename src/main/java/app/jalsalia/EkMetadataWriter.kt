package app.jalsalia

import app.mapping2.EntityMapper
import app.model.Episode
import io.realm.kotlin.UpdatePolicy

class EkMetadataWriter(private val database: ContentLocalStorage, private val data: Episode) {

    suspend fun write() {
        // Stores the episode in one Realm write transaction. ALL replaces the stored episode with
        // the same id, so the content items that list it see the new progress.
        database.currentRealm.write {
            copyToRealm(with(EntityMapper) { data.toRealm() }, UpdatePolicy.ALL)
        }
    }
}
