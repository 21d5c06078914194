/*
 * Declares one cursor-paged history endpoint. Callers pass a cursor string, a history_mode string
 * and a page limit, and receive a ListHistoryResponse.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.ListHistoryResponse

interface HistoryService {
    @FormUrlEncoded
    @POST("/v2/agregator/listHistory")
    suspend fun listHistory(
        @Field(value = "cursor") cursor: String,
        @Field(value = "history_mode") historyMode: String,
        @Field(value = "limit") limit: Int
    ): BaseResponse<ListHistoryResponse>
}
