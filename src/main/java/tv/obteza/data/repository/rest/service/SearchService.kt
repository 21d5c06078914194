/*
 * Declares the Retrofit endpoints for search, search hints, alphabet listing, tag and filter
 * browsing. Each suspend call POSTs to a path under the configured base URL and returns the
 * decoded BaseResponse envelope. The query-based calls send one form-encoded search_query field.
 * listEkByFilter instead serializes a ListEkByFilterRequest as the request body through the
 * configured converter, and getFilter and getDownloadTags send no parameters.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.google.gson.JsonObject as CollectionItemRest
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.FilterGroupRest
import tv.obteza.data.models.rest.FilteredEkBlockRest
import tv.obteza.data.models.rest.GetAlphabetResponse
import tv.obteza.data.models.rest.ListEkByFilterRequest
import tv.obteza.data.models.rest.SearchGroupResponse
import tv.obteza.data.models.rest.SearchHintRest
import tv.obteza.data.models.rest.TagRest

interface SearchService {
    @FormUrlEncoded
    @POST("/v2/agregator/searchHint")
    suspend fun searchHint(@Field("search_query") query: String): BaseResponse<List<SearchHintRest>>

    /**
     * Items come back as raw Gson JsonObject values, aliased here as CollectionItemRest, so
     * callers read their fields themselves.
     */
    @FormUrlEncoded
    @POST("/v2/agregator/search")
    suspend fun search(@Field("search_query") query: String): BaseResponse<List<CollectionItemRest>>

    @FormUrlEncoded
    @POST("/v2/agregator/searchGrouping")
    suspend fun searchGrouping(@Field("search_query") query: String): BaseResponse<List<SearchGroupResponse>>

    @FormUrlEncoded
    @POST("/v1/agregator/listEkByTagId")
    suspend fun listEkByTag(
        @Field("tag_id") tagId: String,
        @Field("cursor") cursor: String,
        @Field("limit") limit: Int?
    ): BaseResponse<FilteredEkBlockRest>

    @FormUrlEncoded
    @POST("/v2/agregator/getAlphabet")
    suspend fun getAlphabet(@Field("search_query") query: String): BaseResponse<GetAlphabetResponse>

    @POST("/v1/agregator/getFilter")
    suspend fun getFilter(): BaseResponse<List<FilterGroupRest>>

    @POST("/v1/agregator/listEkByFilter")
    suspend fun listEkByFilter(@Body filter: ListEkByFilterRequest): BaseResponse<FilteredEkBlockRest>

    @POST("/v1/agregator/getDownloadTags")
    suspend fun getDownloadTags(): BaseResponse<List<TagRest>>
}
