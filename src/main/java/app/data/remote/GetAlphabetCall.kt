/*
 * Fetches the alphabet for a search query from the loader's SearchService.
 */
package app.data.remote

import app.net.ApiException
import tv.obteza.data.models.rest.GetAlphabetResponse
import tv.obteza.data.repository.rest.service.SearchService

class GetAlphabetCall(
    private val services: RetrofitSyncLoader,
    private val query: String,
) {
    suspend fun execute(): List<String> {
        val response = (services.service as SearchService).getAlphabet(query)
        if (!response.isSuccess) {
            // A missing status code is reported as 0.
            throw ApiException(response.code ?: 0, response.error)
        }
        val data = response.response as GetAlphabetResponse
        // A null alphabet returns an empty list.
        return data.alphabet ?: emptyList()
    }
}
