/*
 * Gson-parsed list of receipts, read from the JSON "items" key.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ListReceiptsResponse(
    @SerializedName("items")
    val items: List<ReceiptRest>
)
