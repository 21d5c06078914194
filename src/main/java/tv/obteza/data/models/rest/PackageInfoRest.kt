package tv.obteza.data.models.rest

import json.Json

/**
 * Every text field is nullable but goods is required; posterUrl reads the "package_icon" key.
 */
data class PackageInfoRest(
    @Json("package_name")
    val name: String?,
    @Json("package_icon")
    val posterUrl: String?,
    @Json("wide_poster_url")
    val widePosterUrl: String?,
    @Json("promo_poster_url")
    val promoPosterUrl: String?,
    @Json("package_description")
    val description: String?,
    @Json("offer")
    val offer: String?,
    @Json("goods")
    val goodsRest: GoodsRest
)
