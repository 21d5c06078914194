package ui.data

import app.model.TvSchedule
import app.model.TvStreamMetadata

/**
 * The focused channel and the programme on air on it (null when nothing is on air).
 */
data class PlaybackReady(val entry: TvStreamMetadata, val item: TvSchedule?)
