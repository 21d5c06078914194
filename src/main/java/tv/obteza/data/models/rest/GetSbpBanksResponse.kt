/*
 * Gson-mapped response pairing a bank dictionary version string with its SBP bank list.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetSbpBanksResponse(
    @SerializedName("version")
    val version: String,
    @SerializedName("dictionary")
    val dictionary: List<SbpBankRest>
)
