package app.download

import android.content.Context
import app.model.AvailableReleaseQuality
import app.model.DownloadedRelease
import app.quality.QualityLevel
import com.google.android.exoplayer2.offline.DownloadHelper

/**
 * The download quality helper that DownloadEpisodeWorker is handed (ServiceBundle, the DI's
 * `settings`).
 */
interface Settings2 {
    /** Picks the tracks of the prepared helper for the quality and queues the release's download. */
    suspend fun prepare(
        downloadHelper: DownloadHelper,
        providerName: String,
        quality: QualityLevel,
        versions: AvailableReleaseQuality?,
        context: Context,
        release: DownloadedRelease,
        episodeId: String,
    ): DownloadedRelease
}
