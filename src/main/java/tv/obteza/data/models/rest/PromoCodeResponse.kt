/*
 * Wraps a single promo code under the JSON key promo_code.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PromoCodeResponse(
        @SerializedName("promo_code")
        val promoCode: PromoCodeRest?
)
