/*
 * Gson-parsed page of EK metadata, where both the list and the last-page flag are nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ListEkPackageResponse(
    @SerializedName("EKs")
    val ekMetadatas: List<EkMetadataRest>?,
    @SerializedName("is_last_page")
    val isLastPage: Boolean?,
)
