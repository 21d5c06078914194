/*
 * Holds one media track together with its offline stream key, type, size, renderer index, bitrate
 * and duration as an immutable value.
 */
package app.track

import com.google.android.exoplayer2.offline.StreamKey
import track.Track

data class TrackHolder(val track: Track,
                       val streamKey: StreamKey,
                       val type: TrackType,
                       val size: Long,
                       val renderIndex: Int,
                       val bitrate: Long,
                       val duration: Int)
