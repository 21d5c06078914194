/*
 * Loads the authorize record stored under id -1 and maps it to AuthorizeData.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.AuthorizeData
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

suspend fun RealmDataSource.loadAuthorizeData(): AuthorizeData {
    val realmAuthData: AuthorizeDataRealm = realm
        .query(AuthorizeDataRealm::class, "id == $0", -1)
        .first()
        .find()
        .let { authDataRealm ->
            return@let authDataRealm ?: AuthorizeDataRealm()
        }

    return EntityMapper.authorizeDataFromRealm(realmAuthData)
}
