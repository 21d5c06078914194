/*
 * Rewrites every response body into the BaseResponse envelope before later code reads it. A body
 * with a code keeps the code, but its payload is dropped and written as text into the message. A
 * body without a code passes through unchanged. An exception while parsing or re-serializing
 * produces an envelope whose message is the exception's text.
 */
package app.net

import android.util.Log
import com.google.gson.Gson
import json.GsonSupplier
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tv.obteza.data.models.rest.BaseResponse

class ResponseUnwrapInterceptor : Interceptor {

    /**
     * Gson is created lazily on the first interception and reused after that.
     */
    val gson: Lazy<Any?> = lazy(GsonSupplier(2))

    override fun intercept(chain: Interceptor.Chain): Response {
        val gson = gson
        val response = chain.proceed(chain.request())

        val mediaType: MediaType? = response.body!!.contentType()
        val responseString: String = response.body!!.string()!!
        val newResponseString = try {

            @Suppress("UNCHECKED_CAST")
            val baseResponse = (gson.value as Gson).fromJson(responseString, BaseResponse::class.java) as BaseResponse<Any?>
            with(baseResponse.code){
                Log.d("d", "code: $this")
                if(this == null){
                    responseString
                }else{
                    // A response with a code is passed on with its payload moved into the message
                    val new = baseResponse.copy(
                        response = null,
                        message = baseResponse.response.toString())
                    (gson.value as Gson).toJson(new)
                }
            }


        } catch (e: Throwable) {
            (gson.value as Gson).toJson(BaseResponse<Any?>(
                response = null,
                message = e.localizedMessage
            ))
        }

        // The original body has been consumed, so a new one with the same media type is attached.
        return response.newBuilder()
            .body(newResponseString.toResponseBody(mediaType)).build()
    }
}
