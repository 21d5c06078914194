package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable. price is kept as text, not a number. The Date fields are mutable
 * java.util.Date objects, and registeredAt is separate from the three store timestamps.
 */
data class ReceiptRest(
    @field:c_2("receipt_id") val id: String?,
    @field:c_2("type") val type: String?,
    @field:c_2("store_trx_id") val storeTrxId: String?,
    @field:c_2("status") val status: String?,
    @field:c_2("fiscal_document_number") val fiscalDocumentNumber: String?,
    @field:c_2("fiscal_storage_number") val fiscalStorageNumber: String?,
    @field:c_2("fiscal_attribute") val fiscalAttribute: String?,
    @field:c_2("registered_at") val registeredAt: Date?,
    @field:c_2("fiscal_provider_id") val fiscalProviderId: String?,
    @field:c_2("price") val price: String?,
    @field:c_2("description") val description: String?,
    @field:c_2("url") val url: String?,
    @field:c_2("store_purchase_id") val storePurchaseId: Int?,
    @field:c_2("package_id") val packageId: Int?,
    @field:c_2("is_trial") val isTrial: Boolean?,
    @field:c_2("store_purchased_at") val storePurchasedAt: Date?,
    @field:c_2("store_ended_at") val storeEndedAt: Date?,
    @field:c_2("store_cancelled_at") val storeCancelledAt: Date?,
)
