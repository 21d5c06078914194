/*
 * Holds one purchasable item as Gson decodes it from a JSON object. Each constructor property is
 * bound to the snake_case key in its SerializedName annotation, so renaming a Kotlin property
 * leaves the wire format unchanged. Nested tariffs decode into TariffRest objects.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Nearly every property is nullable, so a key missing from the payload can stay null; actions is
 * the only non-null property. Some names differ from their keys: packageDescription reads
 * subscription_description and storeType reads store_name. isPromo is the only var and can be
 * reassigned after decoding.
 */
data class GoodsRest(
    @field:SerializedName("is_free") val isFree: Boolean?,
    @field:SerializedName("is_bought") val isBought: Boolean?,
    @field:SerializedName("is_promo") var isPromo: Boolean?,
    @field:SerializedName("vendor_id") val vendorId: Int?,
    @field:SerializedName("rent_period_hour_text") val rentPeriodHourText: String?,
    @field:SerializedName("good_type") val goodType: String?,
    @field:SerializedName("package_id") val packageId: Int?,
    @field:SerializedName("package_name") val packageName: String?,
    @field:SerializedName("buy_at") val buyAt: Date?,
    @field:SerializedName("ended_at") val endedAt: Date?,
    @field:SerializedName("buy_button_text") val buyButtonText: String?,
    @field:SerializedName("partner_label") val partnerLabel: String?,
    @field:SerializedName("is_preview") val isPreview: Boolean?,
    @field:SerializedName("actions") val actions: List<String>,
    @field:SerializedName("is_trial_current") val isTrialCurrent: Boolean?,
    @field:SerializedName("not_available_text") val notAvailableText: String?,
    @field:SerializedName("tariffs") val tariffs: List<TariffRest>?,
    @field:SerializedName("package_icon") val packageIcon: String?,
    @field:SerializedName("subscription_description") val packageDescription: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("is_active_parent") val isActiveParent: Boolean?,
    @field:SerializedName("store_name") val storeType: String?,
    @field:SerializedName("parent_id") val parentId: Int?,
    @field:SerializedName("parent_name") val parentName: String?,
    @field:SerializedName("is_api_disabled") val isApiDisabled: Boolean?,
    @field:SerializedName("message") val message: String?,
)
