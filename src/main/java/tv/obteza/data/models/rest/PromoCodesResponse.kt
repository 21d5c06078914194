package tv.obteza.data.models.rest

import V6.c_2

/**
 * Unlike PromoCodeResponse, promoCodes is declared non-null, though the list may be empty.
 */
data class PromoCodesResponse(
        @c_2("promo_codes")
        val promoCodes: List<PromoCodeRest>
)
