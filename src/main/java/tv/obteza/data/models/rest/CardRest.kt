/*
 * Holds a card record that Gson parses from JSON; every property is a nullable var, so keys
 * missing from the reply stay null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The JSON key store_name fills the storeType property.
 */
data class CardRest(
    @SerializedName("purchase_id")
    var purchaseId: Int?,
    @SerializedName("number")
    var number: String?,
    @SerializedName("card_type")
    var cardType: String?,
    @SerializedName("expiry_month")
    var expiryMonth: String?,
    @SerializedName("expiry_year")
    var expiryYear: String?,
    @SerializedName("store_name")
    var storeType: String?,
    @SerializedName("first")
    var first: String?,
    @SerializedName("is_test")
    var isTest: Boolean?
)
