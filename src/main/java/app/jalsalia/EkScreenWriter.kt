package app.jalsalia

import app.model.EkScreen

class EkScreenWriter(private val database: ContentLocalStorage, private val screen: EkScreen) {

    suspend fun write() {
        // Writes screen in one Realm write transaction through RealmActionDispatcher with type 2.
        database.currentRealm.write(
            block = RealmActionDispatcher(screen, index = 2, obj = database)
        )
    }
}
