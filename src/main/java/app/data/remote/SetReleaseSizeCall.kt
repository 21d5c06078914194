package app.data.remote

import app.error.ApiException

class SetReleaseSizeCall(
    private val services: ServiceHolder,
    private val releaseId: Int,
    private val releaseType: String,
    private val releaseSize: Long,
    private val extraSize: Long?,
) {
    suspend fun execute() {
        val apiResponse = services.releaseService.setReleaseSize(
            id = releaseId,
            releaseType = releaseType,
            releaseSize = releaseSize,
            extraSize = extraSize,
        )
        // A failed response throws ApiException, with code 0 when the response gives none.
        if (!apiResponse.isSuccess) {
            throw ApiException(apiResponse.error, apiResponse.code ?: 0)
        }
        // A successful response with a null body throws NullPointerException; otherwise the body
        // is discarded.
        apiResponse.response!!
    }
}
