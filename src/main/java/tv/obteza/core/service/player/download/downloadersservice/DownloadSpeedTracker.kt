package tv.obteza.core.service.player.download.downloadersservice

/**
 * The last progress speed samples (percent per second) and when the last one was taken (-1 before
 * the first), for the remaining-time estimate.
 */
class DownloadSpeedTracker {
    val speeds = ArrayList<Float>()

    var lastTime: Long = -1L
}
