/*
 * Gson-mapped response holding the filtered SBP bank dictionary list.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetFilteredSbpBanksResponse(
    @SerializedName("dictionary")
    val dictionary: List<SbpBankRest>
)
