package tv.obteza.data.models.rest

import V6.c_2

/**
 * promoCode is nullable, so a response may carry no promo code.
 */
data class PromoCodeResponse(
        @c_2("promo_code")
        val promoCode: PromoCodeRest?
)
