/*
 * Button controller for the TV player. It stores a ChannelMode, which starts as ARCHIVE, and
 * reports through isTvMode that it is not in TV mode.
 */
package tv.obteza.tv.presentation.player.playertype.tv.common

import android.content.Context
import android.util.AttributeSet
import app.player.mode.ChannelMode
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

class DefaultTvTvButtonsController(context: Context, attributes: AttributeSet?) :
    DefaultTvButtonsController(context, attributes, 0) {

    var playbackType: ChannelMode = ChannelMode.ARCHIVE
        set(value) {
            field = value
            // Both supported modes need no extra handling here
            when (playbackType) {
                ChannelMode.LIVE -> Unit
                ChannelMode.ARCHIVE -> Unit
            }
        }

    /**
     * Always false, whichever playbackType is set.
     */
    override fun isTvMode(): Boolean = false
}
