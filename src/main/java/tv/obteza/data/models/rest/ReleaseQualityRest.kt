package tv.obteza.data.models.rest

import V6.c_2
import quality.QualityLevel

/**
 * Every field is nullable, so callers must check each before use.
 */
data class ReleaseQualityRest(
    @c_2("quality") val quality: QualityLevel?,
    @c_2("size") val size: Long?,
    @c_2("bitrate") val bitrate: Long?,
)
