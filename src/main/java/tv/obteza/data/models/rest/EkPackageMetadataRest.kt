/*
 * Describes one package as Gson reads it from JSON, nesting its purchase details in a goods object
 * of type EkPackageMetadataGoodsRest; every property is nullable, so a missing key leaves null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Several Kotlin names differ from their JSON keys, such as id from package_id, payWallUrl from
 * paywall_preview_url and isBestChoice from best_choice, while isParent and isAllContent arrive as
 * Int rather than Boolean, so callers interpret the number themselves.
 */
data class EkPackageMetadataRest(

    @SerializedName("package_id")
    val id: Int?,

    @SerializedName("package_type")
    val packageType: String?,

    @SerializedName("is_parent")
    val isParent: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("package_name")
    val name: String?,

    @SerializedName("package_description")
    val description: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("poster_url")
    val posterUrl: String?,

    @SerializedName("wide_poster_url")
    val widePosterUrl: String?,

    @SerializedName("paywall_preview_url")
    val payWallUrl: String?,

    @SerializedName("is_bought")
    val isBought: Boolean?,

    @SerializedName("is_all_content")
    val isAllContent: Int?,

    @SerializedName("offer")
    val offer: String?,

    @SerializedName("short_offer")
    val shortOffer: String?,

    @SerializedName("package_kind")
    val kind: String?,

    @SerializedName("best_choice")
    val isBestChoice: Boolean?,

    @SerializedName("goods")
    val goods: EkPackageMetadataGoodsRest?,

)
