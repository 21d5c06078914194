package tv.obteza.data.models.rest

import V6.c_2

/**
 * isSuccess is a nullable Boolean, so null is distinct from false.
 */
data class RestSaveDeviceResponse(
    @c_2("is_success") val isSuccess: Boolean?,
    @c_2("dev_type") val devType: String?,
    @c_2("dev_name") val devName: String?,
    @c_2("owner") val owner: String?,
)
