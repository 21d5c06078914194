/*
 * Rebuilds an EkScreen from its stored EkScreenRealm row. The linked info, similar items and
 * actors are each mapped to models through EntityMapper. A missing screen or a screen without
 * ekInfo ends in ClientException.
 */
package app.jalsalia

import app.mapping2.EntityMapper.Companion.toEkInfo
import app.mapping2.EntityMapper.Companion.toEkMetadata
import app.mapping2.EntityMapper.Companion.toRoleActor

import app.error.ClientException
import app.model.EkScreen
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.EkScreenRealm

class EkScreenLoader(private val database: ContentLocalStorage, private val screenId: Int) {

    suspend fun load(): EkScreen {
        // A query with no match gives null from find(), which becomes the "not found" exception.
        val realmScreen = database.currentRealm
            .query<EkScreenRealm>(query = "id == $0", screenId)
            .first()
            .find() ?: throw ClientException("EkScreen: $screenId not found")
        // similar and actors keep the order of their stored Realm lists.
        return EkScreen(
            id = realmScreen.id,
            ekInfo = realmScreen.ekInfo?.toEkInfo() ?: throw ClientException(
                "EkInfo == null"
            ),
            selectedEpisodeId = realmScreen.selectedEpisodeId,
            selectedSeasonId = realmScreen.selectedSeasonId,
            similar = realmScreen.similar.map { it.toEkMetadata() },
            actors = realmScreen.actors.map { it.toRoleActor() }
        )
    }
}
