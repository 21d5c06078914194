package download

import com.google.android.exoplayer2.offline.Downloader

/**
 * Groups an episode id with its Downloader and a thread number.
 */
data class DownloaderHolder(
  val epId: Int,
  val downloader: Downloader,
  val threadNumber: Int
)
