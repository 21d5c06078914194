/*
 * Loads a channel's TV schedule from fromDate to toDate, mapped to program entities, without
 * runRequest.
 */
package app.data.remote

import tv.obteza.data.repository.rest.service.TvService

import app.mapping.toEntityTvProgram
import app.network.mapResponse

class GetTvScheduleCall(
    private val repository: RetrofitLoader,
    private val channelId: Int,
    private val fromDate: String,
    private val toDate: String?
) {
    /**
     * A null toDate is passed on unchanged.
     */
    suspend fun run() = (repository.service as TvService)
        .getTvSchedule(channelId, fromDate, toDate)
        .mapResponse { it.toEntityTvProgram() }
}
