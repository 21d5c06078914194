/*
 * Asks for update information through the clean-client AuthService and maps it into CheckUpdate.
 */
package app.data.remote

import app.model.CheckUpdate

import app.image.ListUtils
import app.mapping.RemoteMapper

class CheckUpdateCall(
    private val authServices: AuthServiceHolder,
) {
    suspend fun execute(): CheckUpdate = ListUtils.mapResponse(
        authServices.authServiceClean.checkUpdate(),
        RemoteMapper(9),
    )
}
