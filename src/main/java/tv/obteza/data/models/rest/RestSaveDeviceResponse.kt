/*
 * Gson model of a save-device reply: a success flag plus the device's type, name and owner.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class RestSaveDeviceResponse(
    @SerializedName("is_success") val isSuccess: Boolean?,
    @SerializedName("dev_type") val devType: String?,
    @SerializedName("dev_name") val devName: String?,
    @SerializedName("owner") val owner: String?,
)
