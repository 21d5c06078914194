/*
 * Gson-parsed package details: nullable name, icon, poster URLs, description and offer strings,
 * plus the goods.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys, so posterUrl reads "package_icon", and goodsRest is the
 * only non-null property.
 */
data class PackageInfoRest(
    @SerializedName("package_name")
    val name: String?,
    @SerializedName("package_icon")
    val posterUrl: String?,
    @SerializedName("wide_poster_url")
    val widePosterUrl: String?,
    @SerializedName("promo_poster_url")
    val promoPosterUrl: String?,
    @SerializedName("package_description")
    val description: String?,
    @SerializedName("offer")
    val offer: String?,
    @SerializedName("goods")
    val goodsRest: GoodsRest
)
