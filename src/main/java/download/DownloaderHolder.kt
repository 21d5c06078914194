package download

import media.download.Scheduler2

/**
 * Groups an episode id with its Scheduler2 and a thread number.
 */
data class DownloaderHolder(
  val epId: Int,
  val downloader: Scheduler2,
  val threadNumber: Int
)
