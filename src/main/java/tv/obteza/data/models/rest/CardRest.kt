package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every field is nullable, and storeType is read from the "store_name" key, not "store_type".
 */
data class CardRest(
    @c_2("purchase_id")
    var purchaseId: Int?,
    @c_2("number")
    var number: String?,
    @c_2("card_type")
    var cardType: String?,
    @c_2("expiry_month")
    var expiryMonth: String?,
    @c_2("expiry_year")
    var expiryYear: String?,
    @c_2("store_name")
    var storeType: String?,
    @c_2("first")
    var first: String?,
    @c_2("is_test")
    var isTest: Boolean?
)
