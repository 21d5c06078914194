/*
 * Reports the size of a release to ReleaseService and returns nothing.
 */
package app.data.remote

import app.net.ApiException

class SetReleaseSizeCall(
    private val services: ServiceHolder,
    private val releaseId: Int,
    private val releaseType: String,
    private val releaseSize: Long,
    private val extraSize: Long?,
) {
    suspend fun execute() {
        val apiResponse = services.releaseService.setReleaseSize(
            epId = releaseId,
            quality = releaseType,
            size = releaseSize,
            bitrate = extraSize,
        )
        if (!apiResponse.isSuccess) {
            // A missing status code is reported as 0.
            throw ApiException(apiResponse.code ?: 0, apiResponse.error)
        }
        // The value is discarded, but a successful reply with a null response still throws
        // NullPointerException.
        apiResponse.response!!
    }
}
