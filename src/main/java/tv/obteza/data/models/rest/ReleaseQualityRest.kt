/*
 * Gson model of one release quality entry; a missing JSON key leaves its field null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import app.quality.QualityLevel

data class ReleaseQualityRest(
    @SerializedName("quality") val quality: QualityLevel?,
    @SerializedName("size") val size: Long?,
    @SerializedName("bitrate") val bitrate: Long?,
)
