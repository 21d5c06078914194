package tv.obteza.tv.presentation.player.playertype.tv.common

import android.content.Context
import android.util.AttributeSet
import ui.binding2.PlayerControlsBinding
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer

/**
 * The TV player's buttons layer: the base layer over the player controls layout, as the TV
 * player's buttons controller takes it (its first child).
 */
class DefaultTvTvPlayerButtonLayer(context: Context, attrs: AttributeSet?) :
    DefaultTvButtonsLayer<PlayerControlsBinding>(PlayerControlsBinding::class.java, context, attrs, 0)
