/*
 * Sends a query to the loader's SearchService and maps the result into a list of SearchHint.
 */
package app.data.remote

import app.model.SearchHint

import app.image.ListUtils
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.SearchService

class SearchHintCall(
    private val services: RetrofitSyncLoader,
    private val query: String,
) {
    suspend fun execute(): List<SearchHint> = ListUtils.mapResponse(
        (services.service as SearchService).searchHint(query),
        RemoteMapper(22),
    )
}
