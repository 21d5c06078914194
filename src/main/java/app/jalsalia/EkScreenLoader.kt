package app.jalsalia

import app.error.ClientException
import app.model.EkScreen
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.EkScreenRealm

class EkScreenLoader(private val database: ContentLocalStorage, private val screenId: Int) {

    suspend fun load(): EkScreen {
        // Throws ClientException when no screen with screenId is stored.
        val realmScreen = database.currentRealm
            .query<EkScreenRealm>(query = "id == $0", screenId)
            .first()
            .find() ?: throw ClientException("EkScreen: $screenId not found")
        return EkScreen(
            id = realmScreen.id,
            ekInfo = realmScreen.ekInfo?.map() ?: throw ClientException(
                "EkInfo == null"
            ),
            selectedEpisodeId = realmScreen.selectedEpisodeId,
            selectedSeasonId = realmScreen.selectedSeasonId,
            similar = realmScreen.similar.map { it.map() },
            actors = realmScreen.actors.map { it.map() }
        )
    }
}
