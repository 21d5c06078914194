package tv.obteza.data.models.rest

import V6.c_2

/**
 * Both fields are non-null with no defaults, so each must be supplied.
 */
data class GetSbpBanksResponse(
    @c_2("version")
    val version: String,
    @c_2("dictionary")
    val dictionary: List<SbpBankRest>
)
