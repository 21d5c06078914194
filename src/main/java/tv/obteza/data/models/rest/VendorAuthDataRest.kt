package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
data class VendorAuthDataRest (
    @c_2("is_need") val isNeed: Boolean?,
    @c_2("vendor_id") val vendorId: Int?,
    @c_2("email") val email: String?,
    @c_2("password") val password: String?,
)
