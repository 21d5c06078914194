/*
 * Holds one titled block of EkMetadataRest entries read from the EKs key, with a count and an
 * is_last_page flag.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class FilteredEkBlockRest(
        @SerializedName("title")
        val title: String?,
        @SerializedName("count")
        val count: Int?,
        @SerializedName("is_last_page")
        var isLastPage: Boolean?,
        @SerializedName("EKs")
        var items: List<EkMetadataRest>?
)
