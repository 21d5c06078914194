/*
 * Loads all TV channels from the loader's TvService and maps them into TvStream items.
 */
package app.data.remote

import app.model.TvStream

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.TvService

class TvChannelsCall(
    private val services: RetrofitLoader,
) {
    suspend fun execute(): List<TvStream> = ListUtils.mapResponse(
        (services.service as TvService).getAllTvChannels("TV"),
        RemoteMapper(23)
    )
}
