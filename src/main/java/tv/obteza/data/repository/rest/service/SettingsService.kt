/*
 * Fetches server settings as an untyped string-keyed map inside the BaseResponse envelope.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse

interface SettingsService {
    @POST("/v1/agregator/getSettings")
    suspend fun getSettings(): BaseResponse<Map<String, Any>>
}
