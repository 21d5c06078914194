/*
 * Declares endpoints to page through favourites and to fetch and rate items for evaluation.
 * listForEvaluation and rate post to the same paths as the methods in RecommendationService.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.RecommendationListRest

interface FavoriteService {
    /**
     * page_number is a String here, unlike the Int page numbers in ContentService.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/listFavourites")
    suspend fun listFavourites(@Field(value = "page_number") pageNumber: String, @Field(value = "limit") limit: Int): BaseResponse<List<EkMetadataRest>>

    @POST("/v1/agregator/listForEvaluation")
    suspend fun listForEvaluation(): BaseResponse<RecommendationListRest>

    @FormUrlEncoded
    @POST("/v1/agregator/rate")
    suspend fun rate(@Field(value = "EK_id") ekId: Int, @Field(value = "RB_id") rbId: Int?, @Field(value = "rating_value") rating: Int): BaseResponse<Any?>
}
