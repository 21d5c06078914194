package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property except actions is nullable, so callers must handle missing values. isPromo is the
 * only var, and data-class equals and hashCode include it, so changing it after using the object
 * as a set element or map key breaks lookups.
 */
data class GoodsRest(
    @field:c_2("is_free") val isFree: Boolean?,
    @field:c_2("is_bought") val isBought: Boolean?,
    @field:c_2("is_promo") var isPromo: Boolean?,
    @field:c_2("vendor_id") val vendorId: Int?,
    @field:c_2("rent_period_hour_text") val rentPeriodHourText: String?,
    @field:c_2("good_type") val goodType: String?,
    @field:c_2("package_id") val packageId: Int?,
    @field:c_2("package_name") val packageName: String?,
    @field:c_2("buy_at") val buyAt: Date?,
    @field:c_2("ended_at") val endedAt: Date?,
    @field:c_2("buy_button_text") val buyButtonText: String?,
    @field:c_2("partner_label") val partnerLabel: String?,
    @field:c_2("is_preview") val isPreview: Boolean?,
    @field:c_2("actions") val actions: List<String>,
    @field:c_2("is_trial_current") val isTrialCurrent: Boolean?,
    @field:c_2("not_available_text") val notAvailableText: String?,
    @field:c_2("tariffs") val tariffs: List<TariffRest>?,
    @field:c_2("package_icon") val packageIcon: String?,
    @field:c_2("subscription_description") val packageDescription: String?,
    @field:c_2("status") val status: String?,
    @field:c_2("is_active_parent") val isActiveParent: Boolean?,
    @field:c_2("store_name") val storeType: String?,
    @field:c_2("parent_id") val parentId: Int?,
    @field:c_2("parent_name") val parentName: String?,
    @field:c_2("is_api_disabled") val isApiDisabled: Boolean?,
    @field:c_2("message") val message: String?,
)
