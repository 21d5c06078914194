/*
 * Holds the access and refresh token pair parsed by Gson, where either token may be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class MoreTvAuthRest(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?
)
