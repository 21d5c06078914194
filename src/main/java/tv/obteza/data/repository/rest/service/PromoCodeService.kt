/*
 * Declares two promo code endpoints. getPromoCode posts a package_id to fetch that package's
 * PromoCodeResponse, and getPromoCodes posts with no fields to fetch a PromoCodesResponse.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PromoCodeResponse
import tv.obteza.data.models.rest.PromoCodesResponse

interface PromoCodeService {
    @FormUrlEncoded
    @POST("/v1/agregator/getPromoCode")
    suspend fun getPromoCode(
        @Field(value = "package_id") packageId: Int
    ): BaseResponse<PromoCodeResponse>

    @POST("/v1/agregator/getPromoCodes")
    suspend fun getPromoCodes(): BaseResponse<PromoCodesResponse>
}
