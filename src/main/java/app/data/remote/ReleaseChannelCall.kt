/*
 * Requests the stream for a release from ReleaseService and maps it into a PhoneStream with
 * RemoteMapper(21).
 */
package app.data.remote

import app.model.PhoneStream

import app.image.ListUtils
import app.mapping.RemoteMapper

class ReleaseChannelCall(
    private val services: ServiceHolder,
    private val releaseId: Int,
    private val deviceUid: String,
    private val appVersion: String,
    private val osVersion: String,
    private val locale: String,
) {
    /**
     * The second argument is always 0 and the device type is always "PHONE".
     */
    suspend fun execute(): PhoneStream = ListUtils.mapResponse(
        services.releaseService.getReleaseChannel(releaseId, 0, deviceUid, "PHONE", appVersion, osVersion, locale),
        RemoteMapper(21),
    )
}
