/*
 * Gson-mapped holder for optional SD, HD and FHD release quality entries.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class AvailableReleaseQualityRest(
    @SerializedName("SD") val sd: ReleaseQualityRest?,
    @SerializedName("HD") val hd: ReleaseQualityRest?,
    @SerializedName("FHD") val fhd: ReleaseQualityRest?
)
