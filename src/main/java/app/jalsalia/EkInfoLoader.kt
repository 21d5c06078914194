/*
 * Reads the EkInfoRealm row whose id equals infoId and maps it to an EkInfo through EntityMapper,
 * throwing ClientException when no row matches.
 */
package app.jalsalia

import app.mapping2.EntityMapper.Companion.toEkInfo

import app.error.ClientException
import app.model.EkInfo
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoLoader(private val database: ContentLocalStorage, private val infoId: Int) {

    suspend fun load(): EkInfo {
        // first().find() gives null when nothing matches, and the elvis turns that into the
        // exception.
        val realmInfo = database.currentRealm
            .query<EkInfoRealm>(query = "id == $0", infoId)
            .first()
            .find() ?: throw ClientException("EkInfo: $infoId not found")
        return realmInfo.toEkInfo()
    }
}
