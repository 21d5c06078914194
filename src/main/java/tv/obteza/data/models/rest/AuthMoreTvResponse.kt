/*
 * Gson wrapper whose data key holds a MoreTvAuthRest, null when absent.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class AuthMoreTvResponse(
    @SerializedName("data")
    val data: MoreTvAuthRest?
)
