package app.data.remote

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.models.rest.AuthData
import tv.obteza.data.repository.rest.service.AuthService

class AuthAppCall(
    private val authType: String,
    private val isGoodLine: Boolean?,
    private val authServices: AuthServiceHolder,
    private val deviceModel: String,
    private val deviceUid: String,
    private val uid: String?,
    private val code: String?,
) {
    suspend fun execute(): AuthData = run {
        // No is_goodline flag is sent for the "device_uid" auth type.
        val goodLineFlag: Int? = if (authType != "device_uid") {
            // isGoodLine must be non-null whenever authType is not "device_uid", or this
            // throws NullPointerException.
            if (isGoodLine!!) 1 else 0
        } else {
            null
        }

        // The device type is always "PHONE", and nonce and integrity_token are always sent as null.
        ListUtils.mapResponse(
            (authServices.service as AuthService).authApp(
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                grandType = "mega",
                devModel = deviceModel,
                devType = "PHONE",
                deviceUid = deviceUid,
                authType = authType,
                uid = uid,
                code = code,
                isGoodLine = goodLineFlag,
                nonce = null,
                integrityToken = null,
            ),
            RemoteMapper(8),
        )
    }
}
