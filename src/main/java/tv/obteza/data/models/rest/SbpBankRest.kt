package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Only packageName and color may be null; the other three are required.
 */
data class SbpBankRest(
    @ApiField("bankName") val bankName: String,
    @ApiField("logoURL") val logoUrl: String,
    @ApiField("schema") val schema: String,
    @ApiField("package_name") val packageName: String?,
    @ApiField("color") val color: String?
)
