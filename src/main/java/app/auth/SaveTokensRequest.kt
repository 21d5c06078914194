/*
 * Copies the four token fields of a loaded session into a Token and stores it through the API on
 * the IO dispatcher.
 */
package app.auth

import app.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.data.models.rest.AuthData

suspend fun saveTokensRequest(authData: AuthData, dataCoordinator: DataCoordinator) {
    val token = Token(
        expiresIn       = authData.expiresIn,
        accessToken     = authData.accessToken,
        refreshToken    = authData.refreshToken,
        tokenType       = authData.tokenType
    )
    withContext(Dispatchers.IO) {
        dataCoordinator.api.saveRecord(token)
    }
}
