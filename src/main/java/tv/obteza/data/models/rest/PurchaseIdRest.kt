package tv.obteza.data.models.rest

import V6.c_2

/**
 * purchaseId is a non-null String, while other ids here are nullable Ints.
 */
data class PurchaseIdRest(
        @c_2("purchase_id")
        val purchaseId: String
)
