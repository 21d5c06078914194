/*
 * Declares the evaluation endpoints: listForEvaluation fetches items, and rate posts a
 * rating_value for an EK_id, dropping RB_id when null. FavoriteService declares the same two
 * calls.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.RecommendationListRest

interface RecommendationService {
    @POST("/v1/agregator/listForEvaluation")
    suspend fun listForEvaluation(): BaseResponse<RecommendationListRest>

    @FormUrlEncoded
    @POST("/v1/agregator/rate")
    suspend fun rate(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?,
        @Field(value = "rating_value") rating: Int
    ): BaseResponse<Any?>
}
