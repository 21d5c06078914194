/*
 * One page of purchase history: goods stay undecoded JsonObject values, and isLastPage marks the
 * final page.
 */
package tv.obteza.data.models.rest

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ListBuyHistoryResponse(
    @field:SerializedName("goods") val items: List<JsonObject>?,
    @field:SerializedName("is_last_page") val isLastPage: Boolean,
)
