/*
 * Declares two gift endpoints: one reads a Boolean for the gift paywall, and one posts a gift
 * request.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.GiftRest

interface GiftService {
    @POST("/v1/agregator/getGiftPaywall")
    suspend fun getGiftPayWall(): BaseResponse<Boolean>

    /**
     * EK_id, EP_id and stream_id are all optional, and each is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/gift")
    suspend fun gift(
        @Field(value = "type") type: String,
        @Field(value = "EK_id") ekId: Int?,
        @Field(value = "EP_id") epId: Int?,
        @Field(value = "stream_id") streamId: Int?
    ): BaseResponse<GiftRest>
}
