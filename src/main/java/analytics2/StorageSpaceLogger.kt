/*
 * Adds product, series and episode details, release quality and size, and free space on the
 * downloads volume to a stats event.
 */
package analytics2

import android.os.StatFs
import app.dispatch6.MediaUtils
import app.model.EkInfo
import app.model.Episode
import app.model.ReleaseQuality
import app.startup.AppContextUtil
import extensions.downloadsDir
import stats.StatEvent

class StorageSpaceLogger(
	private val info: EkInfo,
	private val episode: Episode?,
	private val releaseQuality: ReleaseQuality?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		MediaUtils.fillSeriesAndEpisode(event, info, episode)

		event.put(releaseQuality?.quality?.name, "качество")
		// A missing release logs the size as the string none.
		event.put(releaseQuality?.size ?: "none", "размер_файла")

		val stat = StatFs(AppContextUtil.getContext().downloadsDir().path)
		// Gives the bytes free to apps, e.g. 4096-byte blocks times 1000 available blocks gives
		// 4096000.
		val availableSpace = stat.blockSizeLong * stat.availableBlocksLong
		event.put(availableSpace, "доступное_место")
	}
}
