/*
 * Declares one field-less POST that fetches a PolicyResponse inside BaseResponse.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PolicyResponse

interface PolicyService {
    @POST("/v1/agregator/getPolicy")
    suspend fun getPolicySuspend(): BaseResponse<PolicyResponse>
}
