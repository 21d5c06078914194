/*
 * Inflates the TV player layout in an AppCompat-themed context and takes its third child as the
 * buttons controller. After giving the controller a 1920 by 1080 layout, it checks that key-up
 * events for channel up and D-pad down are reported handled and reach the up and down callbacks in
 * that order.
 */
package tv.obteza.tv.presentation.player

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer
import tv.obteza.tv.presentation.player.playertype.tv.common.DefaultTvTvButtonsController
import ui.binding2.TvPlayerBinding

/** In the TV player's layout, channel up and down reach the buttons controller's callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvPlayerKeysTest {
    @Test
    fun channelKeysSwitchChannels() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val root = TvPlayerBinding.inflate(LayoutInflater.from(context)).root
        // The cast depends on the layout's child order; if the layout is reordered, this fails
        // with ClassCastException.
        val controller = root.getChildAt(2) as DefaultTvTvButtonsController
        controller.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        controller.layout(0, 0, 1920, 1080)
        assertTrue(controller.buttonsLayer is DefaultTvButtonsLayer<*>)
        // Recording into a list checks both which callbacks ran and their order: up, then down.
        val clicks = mutableListOf<String>()
        controller.onUpClicked = { clicks += "up" }
        controller.onDownClicked = { clicks += "down" }
        // Only ACTION_UP events are sent, and handleKeyEvent must return true for each one.
        assertTrue(controller.handleKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CHANNEL_UP)))
        assertTrue(controller.handleKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)))
        assertEquals(listOf("up", "down"), clicks)
    }
}
