package app.image

import app.net.ApiException
import tv.obteza.data.models.rest.BaseResponse

object ListUtils {
    /**
     * A failed answer throws ApiException (code 0 when it has none); a successful one gives what
     * transform makes of its payload.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> mapResponse(apiResponse: BaseResponse<T>, transform: (T) -> Any?): R {
        if (!apiResponse.isSuccess) throw ApiException(apiResponse.code ?: 0, apiResponse.error)
        return transform(apiResponse.response as T) as R
    }
}

fun <T, R> BaseResponse<T>.mapResponse(transform: (T) -> Any?): R = ListUtils.mapResponse(this, transform)
