package drm

import app.model.DrmExtra
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util

/**
 * The media item's DRM configuration for this scheme and licence server, with the licence request
 * headers when given; null when the scheme is missing or unknown.
 */
fun DrmExtra.toDrmConfiguration(headers: Map<String, String>?): MediaItem.DrmConfiguration? {
    val uuid = Util.getDrmUuid(type ?: return null) ?: return null
    val builder = MediaItem.DrmConfiguration.Builder(uuid).setLicenseUri(licenseServer)
    if (headers != null) {
        builder.setLicenseRequestHeaders(headers)
    }
    return builder.build()
}
