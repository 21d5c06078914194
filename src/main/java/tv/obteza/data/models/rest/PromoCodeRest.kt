/*
 * One promo code from JSON: numeric id, display title and the code string.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PromoCodeRest(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("promo_code")
        val code: String?
)
