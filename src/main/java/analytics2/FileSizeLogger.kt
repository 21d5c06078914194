/*
 * Fills a stats event with product details first, then series and episode fields, then the release
 * file size under размер_файла.
 */
package analytics2

import app.dispatch6.MediaUtils
import app.model.EkInfo
import app.model.Episode
import app.model.ReleaseQuality
import stats.StatEvent

class FileSizeLogger(
	private val info: EkInfo,
	private val episode: Episode,
	private val releaseQuality: ReleaseQuality?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		MediaUtils.fillSeriesAndEpisode(event, info, episode)

		event.put(releaseQuality?.size, "размер_файла")
	}
}
