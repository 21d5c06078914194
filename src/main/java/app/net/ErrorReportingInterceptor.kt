/*
 * Checks successful HTTP responses for an application-level error code in the JSON envelope and
 * reports those errors to a separate endpoint without making the caller wait. The body is read
 * once as a string and parsed into BaseResponse. If the code should be reported, a record with the
 * URL, parameters, raw response, code and profile id is posted from a background coroutine using
 * its own client. The body is then rebuilt from the saved string so that later readers still get
 * the content.
 */
package app.net

import app.content.SessionDataSource
import app.context.RetrofitLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import dagger.Lazy as LazyProvider
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.ErrorDataRest

class ErrorReportingInterceptor(
    val gson: Gson,
    val headerInterceptor: Interceptor,
    val tokenInterceptor: Interceptor,
    val lazyProfileRepository: LazyProvider<*>,

) : Interceptor {

    /**
     * Resolves the injected provider only on first use, so the session source is created once and
     * only when an error is reported.
     */
    val lazyRepository: Lazy<Any?> = lazy { lazyProfileRepository.get() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (response.isSuccessful) {
            val oldResponse: Response = response
            val mediaType: MediaType? = response.body!!.contentType()
            // Reading the body consumes it, so the string is kept to rebuild the response at the
            // end.
            val responseString: String = oldResponse.body!!.string() ?: ""
            val baseResponse: BaseResponse<*>? = try {
                // A non-JSON or mismatched body throws JsonParseException and counts as having no
                // code, so nothing is reported.
                gson.fromJson(responseString, BaseResponse::class.java)
            } catch (e: JsonParseException) {
                null
            }
            val code = baseResponse?.code
            // Responses with codes 230, 408 and 901 are not reported
            if (code != null && code != 230 && code != 408 && code != 901) {

                val url = request.url.toString()
                val fullUrl: HttpUrl = request.url

                val params = when {
                    request.method == "POST" -> {
                        val formBody: FormBody? = request.body as? FormBody
                        // Form fields are joined as ?a=1&b=2, with an ampersand added after every
                        // field except the last.
                        if (formBody != null && formBody.size != 0) {
                            val len = formBody.size
                            var param = "?"
                            for (i in 0 until len) {
                                param += formBody.name(i) + "=" + formBody.value(i)
                                if (i < formBody.size - 1) {
                                    param += "&"
                                }
                            }
                            param
                        } else {
                            ""
                        }
                    }

                    // For GET the already-encoded query is used, for example ?page=2. A blank or
                    // missing query adds nothing.
                    request.method == "GET" -> {
                        val encodedParams = request.url.encodedQuery
                        if (!encodedParams.isNullOrBlank()) {
                            "?$encodedParams"
                        } else {
                            ""
                        }
                    }

                    else -> ""
                }
                val requestWithParams = fullUrl.toString() + params

                // Blocks the calling network thread until the session call returns, then takes the
                // profile id from its result.
                val profileId = runBlocking { (lazyRepository.value as SessionDataSource).clearLocal() }.id
                val errorBody = ErrorDataRest(
                    method = url,
                    request = requestWithParams,
                    response = responseString,
                    code = code,
                    profileId = profileId
                )

                // The report is sent asynchronously, so the original response is returned without
                // waiting. Any failure is only logged.
                GlobalScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            val logging = HttpLoggingInterceptor(RetrofitLogger(1))
                            logging.level = HttpLoggingInterceptor.Level.BODY
                            // A new client with the header, token and logging interceptors but not
                            // this one, so the report's own response is not inspected again.
                            val client =
                                OkHttpClient.Builder()
                                    .addInterceptor(headerInterceptor)
                                    .addInterceptor(tokenInterceptor)
                                    .addInterceptor(logging)
                                    .build()

                            val bodyStr = gson.toJson(errorBody)
                            val body = bodyStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            // The path is resolved against the original URL, so the report goes to
                            // the same scheme, host and port as the call being reported.
                            val request = Request.Builder()
                                .url(fullUrl.resolve("/v1/agregator/errorSend")!!)
                                .post(body)
                                .build()
                            // The response is closed at once because only delivery matters.
                            client.newCall(request).execute().close()
                        } catch (e: Throwable) {
                            SentryLogcatAdapter.e("RequestErrorInterceptor", "sendError: error", e)
                        }
                    }
                }
            }
            response = oldResponse.newBuilder()
                .body(responseString.toResponseBody(mediaType)).build()
        }
        return response
    }

}
