/*
 * Posts login credentials to an external vendor's auth endpoint. The absolute URL overrides the
 * base URL, and fixed referer and origin headers go with every request.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tv.obteza.data.models.rest.AuthMoreTvRequest
import tv.obteza.data.models.rest.AuthMoreTvResponse

interface VendorAuthService {
    @POST("https://more.tv/api/web/Auth/Login")
    @Headers("referer: https://more.tv/signin", "origin: https://more.tv")
    suspend fun postMoreTvAuth(@Body authMoreTvRequest: AuthMoreTvRequest): AuthMoreTvResponse
}
