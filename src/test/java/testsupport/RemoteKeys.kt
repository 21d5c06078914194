package testsupport

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import org.robolectric.Shadows.shadowOf

/** A remote's key, down and up through the window's view root: the focused view gets it, or the D-pad moves the focus. */
fun Activity.press(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action ->
    val now = SystemClock.uptimeMillis()
    window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(now, now, action, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD))
    shadowOf(Looper.getMainLooper()).idle()
}
