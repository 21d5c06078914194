/*
 * Holds DRM settings parsed by Gson from the JSON keys type, license_server and key_id, each
 * nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class DrmExtraRest(
    @SerializedName("type")
    val type: String?,
    @SerializedName("license_server")
    val licenseServer: String?,
    @SerializedName("key_id")
    val keyId: String?
)
