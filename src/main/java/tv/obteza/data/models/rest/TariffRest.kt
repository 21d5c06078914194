/*
 * Describes one purchasable tariff as Gson reads it from JSON, with store identifiers, display
 * texts, price and currency. Every property is nullable, so an absent key leaves null instead of
 * failing the parse.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The texts key maps to a list of strings, kept apart from the single payText and payInfo values.
 */
data class TariffRest(
    @SerializedName("store_name")
    val storeName: String?,

    @SerializedName("store_product_id")
    val storeProductId: String?,

    @SerializedName("pay_text")
    val payText: String?,

    @SerializedName("pay_info")
    val payInfo: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("package_id")
    val packageId: Int?,

    @SerializedName("price")
    val price: Float?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("is_trial")
    val isTrial: Boolean?,

    @SerializedName("store_id")
    val storeId: String?,

    @SerializedName("test_store_id")
    val testStoreId: String?,

    @SerializedName("texts")
    val texts: List<String>?
)
