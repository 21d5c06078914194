package app.track

import U3.p_2
import track.Track

/**
 * Bundles a track with its stream key, type and playback metrics.
 */
data class TrackHolder(val track: Track,
                       val streamKey: p_2,
                       val type: TrackType,
                       val size: Long,
                       val renderIndex: Int,
                       val bitrate: Long,
                       val duration: Int)
