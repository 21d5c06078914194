package app.data.remote

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.AuthService

class AuthAppCall(
    private val deviceUid: String,
    private val isFirstLaunch: Boolean?,
    private val authServices: AuthServiceHolder,
    private val deviceModel: String,
    private val osVersion: String,
    private val locale: String,
    private val timezone: String,
) {
    suspend fun execute() = run {
        // No first-launch flag is sent for the default "device_uid" value.
        val firstLaunchFlag: Int? = if (deviceUid != "device_uid") {
            // isFirstLaunch must be non-null whenever deviceUid is not "device_uid", or this
            // throws NullPointerException.
            if (isFirstLaunch!!) 1 else 0
        } else {
            null
        }

        // The device type is always "PHONE", and os and vendorToken are always sent as null.
        ListUtils.mapResponse(
            (authServices.service as AuthService).authApp(
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                appId = "mega",
                deviceModel = deviceModel,
                deviceType = "PHONE",
                osVersion = osVersion,
                deviceUid = deviceUid,
                locale = locale,
                timezone = timezone,
                firstLaunch = firstLaunchFlag,
                os = null,
                vendorToken = null,
            ),
            RemoteMapper(8),
        )
    }
}
