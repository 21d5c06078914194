package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every field may be null, including price and currency. A null texts is not the same as an empty
 * list.
 */
data class TariffRest(
    @c_2("store_name")
    val storeName: String?,

    @c_2("store_product_id")
    val storeProductId: String?,

    @c_2("pay_text")
    val payText: String?,

    @c_2("pay_info")
    val payInfo: String?,

    @c_2("type")
    val type: String?,

    @c_2("package_id")
    val packageId: Int?,

    @c_2("price")
    val price: Float?,

    @c_2("currency")
    val currency: String?,

    @c_2("is_trial")
    val isTrial: Boolean?,

    @c_2("store_id")
    val storeId: String?,

    @c_2("test_store_id")
    val testStoreId: String?,

    @c_2("texts")
    val texts: List<String>?
)
