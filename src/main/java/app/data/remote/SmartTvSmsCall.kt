/*
 * Requests a Smart TV SMS from the base AuthService and returns the "url" member of the JSON
 * reply.
 */
package app.data.remote

import app.net.ApiException
import com.google.gson.JsonObject as CollectionItemRest
import com.google.gson.JsonPrimitive as CollectionItemValue
import tv.obteza.data.repository.rest.service.AuthService

class SmartTvSmsCall(
    private val authServices: AuthServiceHolder,
) {
    suspend fun execute(): String {
        val response = (authServices.service as AuthService).sendSmartTvSms()
        // A missing status code is reported as 0.
        if (!response.isSuccess) {
            throw ApiException(response.code ?: 0, response.error)
        }

        // This throws if the body is not a JSON object or has no url member.
        val url = (response.response as CollectionItemRest).get("url") as CollectionItemValue
        return url.asString ?: "fuck"
    }
}
