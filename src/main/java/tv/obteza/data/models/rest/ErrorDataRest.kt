/*
 * Carries one failed call's method name, request and response text, code and profile id, mapped
 * for Gson.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ErrorDataRest(
    @SerializedName("method")
    var method: String,
    @SerializedName("request")
    var request: String?,
    @SerializedName("response")
    var response: String?,
    @SerializedName("code")
    var code: Int?,
    @SerializedName("profile_id")
    var profileId: Int?
)
