/*
 * Wraps the promo_codes JSON array, declared non-nullable unlike most neighbouring fields.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PromoCodesResponse(
        @SerializedName("promo_codes")
        val promoCodes: List<PromoCodeRest>
)
