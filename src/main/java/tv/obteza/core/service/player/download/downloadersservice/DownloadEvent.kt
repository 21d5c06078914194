/*
 * Defines the download commands as a sealed set, each tagged with a fixed name string. The
 * episode-id lists choose the items, and ContinueDownloads carries no data.
 */
package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep

sealed class DownloadEvent(
    val name: String
) {
    @Keep
    data class StartDownloads(
        val ekId: Int,
        val epIds: List<Int>,
        val forceStart: Boolean,
    ) : DownloadEvent("StartDownloads")

    @Keep
    data class ResumeDownloads(
        val epIds: List<Int>
    ) : DownloadEvent("ResumeDownloads")

    @Keep
    data class PauseDownloads(
        val epIds: List<Int>
    ) : DownloadEvent("PauseDownloads")

    @Keep
    data class DeleteDownloads(
        val epIds: List<Int>
    ) : DownloadEvent("DeleteDownloads")

    @Keep
    data object ContinueDownloads : DownloadEvent("ContinueDownloads")
}
