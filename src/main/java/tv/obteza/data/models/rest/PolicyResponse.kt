/*
 * Gson wrapper that reads the JSON features object into a PolicyRest.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PolicyResponse(
    @SerializedName("features")
    val featuresRest: PolicyRest
)
