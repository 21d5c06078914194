/*
 * Declares endpoints for recommendation blocks. getCollections loads the blocks for a tab using
 * queue and teaser counts, and listCollection pages through one block by RB_id.
 */
package tv.obteza.data.repository.rest.service

import com.google.gson.JsonObject as CollectionItemRest
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.RecBlockRest

interface RecBlockService {
    @FormUrlEncoded
    @POST("/v1/agregator/getCollections")
    suspend fun getCollections(
        @Field(value = "tab_id") tabId: String,
        @Field(value = "RB_queue_count") rbQueueCount: Int,
        @Field(value = "RB_teaser_count") rbTeaserCount: Int
    ): BaseResponse<List<RecBlockRest>>

    @FormUrlEncoded
    @POST("/v1/agregator/listCollection")
    suspend fun listCollection(@Field(value = "RB_id") rbId: Int, @Field(value = "page_number") pageNumber: String, @Field(value = "limit") limit: Int): BaseResponse<List<CollectionItemRest>>
}
