/*
 * Shows a trailer's status in the player controls. Each status update writes the title into the
 * layout's series name text and replaces the current-time text with the preview-ad string, making
 * it visible. The subtitle is not used.
 */
package tv.obteza.tv.presentation.player.playertype.trailer.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import ui.binding2.PlayerControlsBinding
import tv.obteza.tv.R
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer

class TvTrailerPlayerButtonLabel(context: Context, attrs: AttributeSet?) :
    DefaultTvButtonsLayer<PlayerControlsBinding>(PlayerControlsBinding::class.java, context, attrs, 0) {

    private val binding: PlayerControlsBinding
        get() = viewBinding

    override fun onStatus(title: String, subtitle: String?) {
        // The binding keeps only the time texts; the title is the layout's series_name_text.
        findViewById<TextView>(R.id.series_name_text)?.text = title
        binding.timeCurrentText.setText(R.string.player_mode_preview_ad)
        // The time text is shown again on every call, since it may have been hidden before.
        binding.timeCurrentText.isVisible = true
    }
}
