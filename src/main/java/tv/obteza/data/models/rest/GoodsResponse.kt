/*
 * Gson-mapped wrapper around an optional, mutable goods object, null by default.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GoodsResponse(
    @SerializedName("goods") var goods: GoodsRest? = null,
)
