package tv.obteza.core.service.player.displaycontroller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import display.DisplayController
import com.google.android.exoplayer2.ui.PlayerView

class DefaultDisplayController(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), DisplayController {
    constructor(context: Context) : this(context, null)

    private var currentPlayerView: PlayerView? = null

    /**
     * While currentPlayerView is null, each read builds a new PlayerView with its controller off and does
     * not keep it. The video player sets the view it added here, and null when it takes it away.
     */
    override var playerView: PlayerView?
        get() = currentPlayerView ?: PlayerView(context).apply {
            setUseController(false)
        }
        set(value) {
            currentPlayerView = value
        }
}
