/*
 * Sends the credentials string to the auth endpoint of the holder's base service and maps the
 * response into VerifyPhoneData with RemoteMapper(7).
 */
package app.data.remote

import app.model.VerifyPhoneData

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.AuthService

class AuthCall(
    private val authServices: AuthServiceHolder,
    private val credentials: String,
) {
    suspend fun execute(): VerifyPhoneData = ListUtils.mapResponse(
        (authServices.service as AuthService).auth(credentials),
        RemoteMapper(7),
    )
}
