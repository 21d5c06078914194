/*
 * Builds the Track records that describe downloadable stream choices. Subclasses supply the size
 * number of a format, placeholder holders, filtering and source resolution, and buildPagedRequest
 * turns a format into a Track labelled by that size. The companion's functions instead key a Track
 * by its stream key's three indices.
 */
package app.tracks

import com.google.android.exoplayer2.offline.StreamKey

import com.google.android.exoplayer2.source.TrackGroup

import com.google.android.exoplayer2.Format

import com.google.android.exoplayer2.offline.DownloadHelper

import app.track.TrackHolder

import track.Track

abstract class ProgramPlanner {
   @JvmField
   var sequenceNumber: Int = 0

   abstract fun computeSize(format: Format): Int

   abstract fun createPlaceholder(group: TrackGroup, streamKey: StreamKey, renderIndex: Int): TrackHolder?

   abstract fun filterItems(items: List<TrackHolder>): List<TrackHolder>

   abstract suspend fun resolveSource(source: DownloadHelper): Int

   fun buildPagedRequest(pageIndex: Int, searchParams: Format): Track {
      val size = computeSize(searchParams)
      // A computed size of 720 gives the query "720p".
      val query = size.toString() + "p"
      return Track(pageIndex, query, size, searchParams.bitrate)
   }

   companion object {
      @JvmStatic
      fun buildStreamRequest(downloadId: StreamKey, searchParams: Format): Track {
         // the three key parts are joined as text, not added
         val rowIndex = Integer.parseInt("" + downloadId.periodIndex + downloadId.groupIndex + downloadId.streamIndex)
         // A null language becomes the text "null" here.
         return Track(rowIndex, searchParams.language.toString(), -1, searchParams.bitrate)
      }

      @JvmStatic
      fun buildSearchRequest(downloadId: StreamKey, searchParams: Format): Track {
         // As in buildStreamRequest, period 0, group 1 and stream 2 give "012", which parses as
         // 12.
         val rowIndex = Integer.parseInt("" + downloadId.periodIndex + downloadId.groupIndex + downloadId.streamIndex)
         return Track(rowIndex, searchParams.language.toString(), -1, searchParams.bitrate)
      }
   }
}
