/*
 * Fetches one release for a content id and quality from the holder's release service. It then
 * assembles a Release model from the reply, filling absent fields with defaults.
 */
package app.data.remote

import app.image.mapResponse
import app.mapping2.EntityMapper
import app.model.AvailableReleaseQuality
import app.model.DrmExtra
import app.model.Release
import packageparsers.PackageParsers

class ReleaseCall(
    private val repository: ServiceHolder,
    private val contentId: Int,
    private val releaseQuality: Int,
    private val platform: String,
    private val region: String,
    private val drmEnabled: Boolean?,
    private val language: String,
    private val vendor: String,
) {
    suspend operator fun invoke(): Release {
        // The fourth argument is fixed to "PHONE" and the sixth is passed as null. The other
        // arguments come from the constructor fields in order.
        val dto = repository.releaseService.getRelease(
            contentId,
            releaseQuality,
            platform,
            "PHONE",
            region,
            null,
            drmEnabled,
            language,
            vendor,
        )
        // ekId and epId come from the request's content id and quality, not from the reply, and
        // missing strings become empty. isDrm is true only when a drm block with a non-null type
        // exists, but drmExtra is built for any drm block, with its third field null. Each quality
        // tier is mapped only when present.
        return dto.mapResponse { rest ->
            Release(
                ekId = contentId,
                epId = releaseQuality,
                contentUrl = rest.contentUrl ?: "",
                smartTvUrl = rest.smartTvUrl ?: "",
                originalUrl = rest.originalUrl ?: "",
                title = rest.title ?: "",
                posterUrl = rest.posterUrl ?: "",
                contentTags = rest.contentTags ?: "",
                vendorName = rest.vendorName ?: "",
                isDrm = rest.drm?.type != null,
                drmExtra = rest.drm?.let { DrmExtra(it.type, it.licenseServer, null) },
                downloadPercentage = 0f,
                previewTime = rest.previewTime,
                type = PackageParsers.parseClassKindOrNone(rest.type),
                availableReleaseQuality = rest.availableReleaseQuality?.let { q ->
                    AvailableReleaseQuality(
                        sd = q.sd?.let { EntityMapper.releaseQualityFromRest(it) },
                        hd = q.hd?.let { EntityMapper.releaseQualityFromRest(it) },
                        fhd = q.fhd?.let { EntityMapper.releaseQualityFromRest(it) },
                    )
                },
            )
        }
    }
}
