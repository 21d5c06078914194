package tv.obteza.core.service.player.displaycontroller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import display.DisplayController
import q4.F_2

class DefaultDisplayController(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), DisplayController {
    private var currentPlayerView: F_2? = null

    /**
     * While currentPlayerView is null, each read builds a new F_2 with its controller off and does
     * not keep it.
     */
    override val playerView: F_2
        get() = currentPlayerView ?: F_2(context).apply {
            setUseController(false)
        }
}
