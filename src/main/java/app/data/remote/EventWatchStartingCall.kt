/*
 * Reports that watching started for one content between a start and end position. A failed reply
 * throws ApiException with its code (0 when absent) and its error.
 */
package app.data.remote

import app.net.ApiException
import tv.obteza.data.repository.rest.service.ContentService

class EventWatchStartingCall(
    private val repository: RetrofitServiceLoader,
    private val contentId: String,
    private val startPosition: Int,
    private val endPosition: Int,
) {
    suspend operator fun invoke(): Unit {
        val response = (repository.service as ContentService)
            .eventWatchStarting(contentId, startPosition, endPosition)
        if (!response.isSuccess) {
            throw ApiException(response.code ?: 0, response.error)
        }
        // A successful reply without a body throws NullPointerException here.
        response.response!!
    }
}
