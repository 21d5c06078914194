/*
 * Gson model of a purchase receipt that pairs fiscal registration data with the store purchase it
 * belongs to; every field is nullable and bound to an explicit JSON key.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Date fields are converted by whatever date handling the Gson instance uses, price keeps the
 * server's text rather than a number, and any field, isTrial included, is null when its key is
 * absent.
 */
data class ReceiptRest(
    @field:SerializedName("receipt_id") val id: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("store_trx_id") val storeTrxId: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("fiscal_document_number") val fiscalDocumentNumber: String?,
    @field:SerializedName("fiscal_storage_number") val fiscalStorageNumber: String?,
    @field:SerializedName("fiscal_attribute") val fiscalAttribute: String?,
    @field:SerializedName("registered_at") val registeredAt: Date?,
    @field:SerializedName("fiscal_provider_id") val fiscalProviderId: String?,
    @field:SerializedName("price") val price: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("store_purchase_id") val storePurchaseId: Int?,
    @field:SerializedName("package_id") val packageId: Int?,
    @field:SerializedName("is_trial") val isTrial: Boolean?,
    @field:SerializedName("store_purchased_at") val storePurchasedAt: Date?,
    @field:SerializedName("store_ended_at") val storeEndedAt: Date?,
    @field:SerializedName("store_cancelled_at") val storeCancelledAt: Date?,
)
