package app.jalsalia

import app.model.EkInfo

class EkInfoWriter(private val database: ContentLocalStorage, private val info: EkInfo) {

    suspend fun write() {
        // Writes info in one Realm write transaction through RealmActionDispatcher with type 1.
        database.currentRealm.write(
            block = RealmActionDispatcher(info, index = 1, obj = database)
        )
    }
}
