/*
 * Downloads a release in one or more parts at once and returns only after every part has finished.
 * The number of parts depends on the stream count that ContentType reports for the release URL.
 */
package app.download2

import android.net.Uri
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import app.model.DownloadedRelease
import app.content.ContentType
import java.util.LinkedHashSet
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun DownloadEpisodeWorker.runEpisodeDownloads(release: DownloadedRelease): List<Unit> = coroutineScope {
    val streamCount = ContentType.getStreamCount(Uri.parse(release.url))
    // A stream count of 0 or 4 forces a single part; any other count, such as 2, uses the part
    // count saved in settingsRepository.
    val partCount = if (streamCount == 0 || streamCount == 4) {
        1
    } else {
        settingsRepository.loadStreamCount()
    }
    // Parts are downloaded concurrently; wait until all of them are done
    val parts = LinkedHashSet<Deferred<Unit>>()
    for (index in 0 until partCount) {
        parts.add(async { downloadPart(release, index, partCount) })
    }
    // If one part fails, awaitAll throws and coroutineScope cancels the other parts; a part count
    // of zero yields an empty list.
    awaitAll(*parts.toTypedArray())
}
