package app.data.remote

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.TvService

class TvChannelsCall(
    private val services: RetrofitLoader,
) {
    /**
     * Always requests channels with the fixed argument "TV".
     */
    suspend fun execute() = ListUtils.mapResponse(
        (services.service as TvService).getAllTvChannels("TV"),
        RemoteMapper(23)
    )
}
