package ui.data

import app.model.TvStreamMetadata

/**
 * Opens the player on a channel; items are the ids of the channel list shown, in display order.
 */
data class PlaybackRedirect(val entry: TvStreamMetadata, val items: List<Int>)
