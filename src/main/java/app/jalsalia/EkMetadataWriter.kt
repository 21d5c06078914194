package app.jalsalia

import app.model.Episode
import app.player.DispatchLambda

class EkMetadataWriter(private val database: ContentLocalStorage, private val data: Episode) {

    suspend fun write() {
        // Stores the episode in one Realm write transaction through DispatchLambda with type 5.
        database.currentRealm.write(
            block = DispatchLambda(data, type = 5)
        )
    }
}
