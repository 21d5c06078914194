package tv.obteza.data.models.rest

import U6.u_2
import com.google.gson.annotations.SerializedName

/**
 * isLastPage is non-nullable, unlike items, which may be null on any page.
 */
data class ListBuyHistoryResponse(
    @field:c_2("goods") val items: List<u_2>?,
    @field:c_2("is_last_page") val isLastPage: Boolean,
)
