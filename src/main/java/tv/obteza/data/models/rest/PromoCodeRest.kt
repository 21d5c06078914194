package tv.obteza.data.models.rest

import V6.c_2

/**
 * code is annotated promo_code, the same string PromoCodeResponse uses for its wrapper.
 */
data class PromoCodeRest(
        @c_2("id")
        val id: Int?,
        @c_2("title")
        val title: String?,
        @c_2("promo_code")
        val code: String?
)
