/*
 * Gson-parsed history page with an EK metadata list and a last-page flag, both declared non-null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ListHistoryResponse(
    @SerializedName("EKs")
    val ekMetadataList: List<EkMetadataRest>,
    @SerializedName("is_last_page")
    val isLastPage: Boolean,
)
