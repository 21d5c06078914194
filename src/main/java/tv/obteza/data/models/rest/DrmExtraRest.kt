package tv.obteza.data.models.rest

import V6.c_2

/**
 * All three fields are nullable, so each must be checked before use.
 */
data class DrmExtraRest(
    @c_2("type")
    val type: String?,
    @c_2("license_server")
    val licenseServer: String?,
    @c_2("key_id")
    val keyId: String?
)
