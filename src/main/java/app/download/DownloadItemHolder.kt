/*
 * Holds a download request together with the release record saved for it and the backend's
 * quality, if any.
 */
package app.download

import com.google.android.exoplayer2.offline.DownloadRequest
import app.model.DownloadedRelease
import app.model.ReleaseQuality

data class DownloadItemHolder(
    val downloadRequest: DownloadRequest,
    val downloadedRelease: DownloadedRelease,
    val backendReleaseQuality: ReleaseQuality?
)
