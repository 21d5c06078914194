package app.network

import app.image.ListUtils
import tv.obteza.data.models.rest.BaseResponse

/**
 * A failed answer throws ApiException; a successful one gives transform's result for its payload.
 */
fun <T, R> BaseResponse<T>.mapResponse(transform: (T) -> R): R = ListUtils.mapResponse(this, transform)
