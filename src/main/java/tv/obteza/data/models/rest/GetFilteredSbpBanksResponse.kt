package tv.obteza.data.models.rest

import V6.c_2

/**
 * Unlike GetSbpBanksResponse, this holds no version field, only the non-null dictionary.
 */
data class GetFilteredSbpBanksResponse(
    @c_2("dictionary")
    val dictionary: List<SbpBankRest>
)
