package app.cellinfo

import android.content.Context
import android.content.Intent
import tv.obteza.tv.presentation.player.TvPlayerActivity

/**
 * The intents that open TvPlayerActivity, with the action and extras it reads.
 */
object PlayerIntents {
    /**
     * The TV player on a channel (ACTION_TV); a null air time is left out, and [streamIds] are
     * the channels it switches between.
     */
    fun createIntent(context: Context, streamId: Int, airStart: Long?, airEnd: Long?, streamIds: List<Int>): Intent =
        Intent(context, TvPlayerActivity::class.java).apply {
            action = "ACTION_TV"
            putExtra("EXTRA_STREAM_ID", streamId)
            if (airStart != null) putExtra("EXTRA_AIR_START", airStart)
            if (airEnd != null) putExtra("EXTRA_AIR_END", airEnd)
            putExtra("EXTRA_TV_STREAM_IDS", streamIds.toIntArray())
        }

    /** The episode player (ACTION_EK) on an episode of the content. */
    fun createPlayerIntent(context: Context, ekId: Int, epId: Int): Intent =
        Intent(context, TvPlayerActivity::class.java).apply {
            action = "ACTION_EK"
            putExtra("EXTRA_EK_ID", ekId)
            putExtra("EXTRA_EP_ID", epId)
        }
}
