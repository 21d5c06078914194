/*
 * Carries the purchase_id string from JSON as a non-nullable property.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PurchaseIdRest(
        @SerializedName("purchase_id")
        val purchaseId: String
)
