/*
 * Generic response envelope wrapping a payload of type T with a success flag, numeric code, error
 * and message text.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("response") val response: T? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null
)
