/*
 * Adds the access-token header to outgoing requests and reads the code carried in each response
 * body. On certain codes it refreshes the token or logs in again before it retries the request or
 * returns the response. intercept sends the request and rebuilds the body it consumed so callers
 * can still read it, then branches on the code. A ReentrantLock lets one thread do the refresh
 * while the others block, and once it is released they retry through withAuthHeader with the token
 * that loadToken returns then. The client, the auth repository and the settings are fetched lazily
 * on first use and cast where they are used.
 */
package app.network

import android.util.Log
import app.content.AppSettings
import app.di3.DeleteUserModule
import app.error.ClientException
import app.net.AuthException
import dagger.Lazy as LazyProvider
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tv.obteza.data.models.rest.BaseResponse

/**
 * Holds providers rather than instances; each one is resolved at most once, through the lazy
 * fields below.
 */
class AuthInterceptor(
    private val withAuthClientLazy: LazyProvider<*>,
    private val gson: Gson,
    private val authRepositoryLazy: LazyProvider<*>,
    private val globalRepositoryLazy: LazyProvider<*>,
    internal val logoutHelper: DeleteUserModule,
) : Interceptor {

    companion object {
        private val TAG = AuthInterceptor::class.simpleName
    }

    /**
     * Each lazy wraps a provider's get, so that provider is asked only once; the values are
     * untyped and cast at every call site.
     */
    private val okHttpClientLazy = lazy { withAuthClientLazy.get() }
    internal val secondaryLazy = lazy { authRepositoryLazy.get() }
    private val sessionLazy = lazy { globalRepositoryLazy.get() }
    /**
     * Shared by every thread passing through intercept: the first to take it runs the refresh or
     * relogin, and the rest wait on it.
     */
    val lock = ReentrantLock()

    /**
     * Cancels every queued and running call on the client's dispatcher; does nothing when the
     * client is null.
     */
    fun cancelAllRequests() {
        val cancelToken = okHttpClientLazy.value as OkHttpClient?;
        cancelToken?.dispatcher?.cancelAll()
    }

    /**
     * Returns a copy whose token header is replaced by the current value from loadToken; if that
     * is null, the copy carries no token header at all.
     */
    fun withAuthHeader(
        request: Request,
    ): Request {
        // base URL is resolved here but not applied to the request
        val baseUrl = if (request.url.host == "http://fake.com".toHttpUrlOrNull()?.host) {
            "https://api.service.example".toHttpUrlOrNull() ?: request.url
        } else {
            request.url
        }
        return request.newBuilder()
            .run {
                removeHeader("X-APP-ACCESS-TOKEN");
                loadToken()?.let {
                    addHeader("X-APP-ACCESS-TOKEN", it)
                }
                build()
            };
    }

    /**
     * Blocks the calling thread with runBlocking until the auth repository returns its token,
     * which may be null.
     */
    fun loadToken(): String? {
        return runBlocking {
            (secondaryLazy.value as AuthRepository).getAuthToken();
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val builder = request.newBuilder()

        // The token stored in the settings wins, and the repository is asked only when it is null.
        // The header is added without removing an existing one, unlike in withAuthHeader.
        val token = (sessionLazy.value as AppSettings).accessToken ?: loadToken()

        token?.let {
            builder.addHeader("X-APP-ACCESS-TOKEN", it)
        }
        val authRequest = builder.build()
        var serverResponse: Response? = null
        // Requests to the fixed host tested here are never sent: they get 901 and leave
        // serverResponse null, so only a retry in the 901 branch can give them a response.
        val code = when {
            "http://fake.com".contains(authRequest.url.host) -> 901
            else -> {
                val response = chain.proceed(authRequest);
                serverResponse = response;
                if (response.isSuccessful) {
                    // The body is read once into text, and everything after this works from that
                    // string.
                    val contentType = response.body!!.contentType()
                    val text = response.body!!.string()

                    val baseResponse =
                        gson.fromJson(text, BaseResponse::class.java);

                    // A body that parses without a code gives null, which skips all the branching
                    // below and returns the rebuilt response.
                    val code = baseResponse.code
                    Log.d(TAG, "code: ${code}")
                    // When the body carries a code, it is rebuilt with its payload moved into the
                    // message (as ResponseUnwrapInterceptor does). Otherwise the original text is kept.
                    val jsonText = if (code != null) {
                        gson.toJson((baseResponse as BaseResponse<Any?>).copy(response = null, message = baseResponse.response.toString()))
                    } else
                        text
                    // body can be used only once
                    serverResponse = response.newBuilder().body(jsonText.toResponseBody(contentType)).build()
                    code
                } else {
                    // Error bodies are parsed only for their code. serverResponse keeps the
                    // original text in a new body.
                    val contentType = response.body!!.contentType()
                    val text = response.body!!.string()
                    serverResponse = response.newBuilder().body(text.toResponseBody(contentType)).build()
                    val baseResponse =
                        gson.fromJson(text, BaseResponse::class.java);

                    baseResponse.code;
                }
            }
        }
        // Example: a 200 body with code 910 on the first thread to arrive cancels all calls, logs
        // in again and then returns the original response. A thread arriving meanwhile waits, then
        // retries with the new header.
        if (code != null) {
            if (code in listOf(910, 905)) {
                // tryLock picks the role without blocking: true makes this thread the refresher,
                // and false means another refresh is already under way.
                val lockSelf = lock.tryLock();
                if (!lockSelf) {
                    Log.i(
                        TAG,
                        "wait for token to be refreshed " + url
                    )
                    // Locking and at once unlocking only waits until the refreshing thread lets
                    // go; the retry then reads whatever token is current.
                    lock.lock()
                    lock.unlock()
                    Log.i(TAG, "token refreshed. retry request $url")
                    return chain.proceed(withAuthHeader(authRequest))
                } else {
                    // Calls in flight are cancelled before relogin runs. The finally releases the
                    // lock even if relogin throws, and this request is not retried: it goes on to
                    // return its original response.
                    cancelAllRequests()
                    try {
                        runBlocking {
                            (secondaryLazy.value as AuthRepository).relogin();
                            loadSuspend()
                        };
                    } finally {
                        lock.unlock()
                    }
                }
            } else
            if (code == 901) {
                // Same role choice as above, but here the refresher updates the token and retries
                // instead of logging in again.
                val lockSelf = lock.tryLock();
                if (!lockSelf) {
                    Log.i(
                        TAG,
                        "wait for token to be refreshed " + url
                    )
                    lock.lock()
                    lock.unlock()
                    Log.i(TAG, "token refreshed. retry request $url")
                    return chain.proceed(withAuthHeader(authRequest))
                } else {
                    Log.i(
                        TAG,
                        "refresh token thread holds the lock " + url
                    )
                    // The outer try catches an AuthException thrown inside it and falls back to
                    // relogin. Its finally unlocks only if this thread still holds the lock,
                    // because the normal path has already unlocked.
                    try {
                        try {
                            runBlocking {
                                (secondaryLazy.value as AuthRepository).update();
                            };
                        } catch (e: ClientException) {
                            SentryLogcatAdapter.e(
                                TAG,
                                "error update token in repository !!! relogin " + url
                            )
                            // On update failure the lock is released and the original response is
                            // returned without a retry; a fake-host request has none and fails.
                            lock.unlock()
                            return serverResponse ?: throw IOException("no response for $url")
                        }

                        Log.d(TAG, "$url headers before:\n${authRequest.headers.names()}")
                        // Built after the update, so loadToken supplies the refreshed token.
                        val newRequest = withAuthHeader(authRequest)
                        Log.d(TAG, "$url headers after:\n${newRequest.headers.names()}")
                        Log.d(
                            TAG,
                            "refresh token finished. release lock and retry request  " + url
                        )

                        // Released before the retry, so waiting threads go ahead alongside this
                        // one.
                        lock.unlock()
                        return chain.proceed(
                            newRequest
                        )
                    } catch (e: AuthException) {
                        e.printStackTrace();
                        cancelAllRequests()

                        // After relogin, control falls through to return serverResponse, which is
                        // null for the fixed host and then throws IOException.
                        runBlocking {
                            (secondaryLazy.value as AuthRepository).relogin();
                            loadSuspend()
                        };
                        if (lock.isHeldByCurrentThread) lock.unlock()
                    } finally {
                        if (lock.isHeldByCurrentThread) lock.unlock()
                    }
                }
            }
            // Cancels all client calls for 923, and again for 905 after its relogin; the response
            // is still returned below.
            if (code == 923 || code == 905) {
                cancelAllRequests()
            }
        }

        // Reached for null codes, codes with no branch, and after a relogin; a request that was
        // never sent has no response and fails here.
        return serverResponse ?: throw IOException("no response for $url")
    }
}
