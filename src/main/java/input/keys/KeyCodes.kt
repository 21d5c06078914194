/*
 * Holds Compose key codes for navigation and confirm keys. Each is made by wrapping a native
 * Android key code in Key and reading its Long keyCode, so it can be compared directly with
 * Compose key events.
 */
package input.keys

import androidx.compose.ui.input.key.Key

object KeyCodes {
    const val NO_ID = 0

    // Key values built from Android native key codes
    @JvmField
    val BACK: Long = Key(4).keyCode

    @JvmField
    val DPAD_UP: Long = Key(19).keyCode

    @JvmField
    val DPAD_DOWN: Long = Key(20).keyCode

    @JvmField
    val DPAD_LEFT: Long = Key(21).keyCode

    @JvmField
    val DPAD_RIGHT: Long = Key(22).keyCode

    @JvmField
    val DPAD_CENTER: Long = Key(23).keyCode

    @JvmField
    val TAB: Long = Key(61).keyCode

    @JvmField
    val ENTER: Long = Key(66).keyCode

    @JvmField
    val ESCAPE: Long = Key(111).keyCode

    @JvmField
    val PAGE_UP: Long = Key(92).keyCode

    @JvmField
    val PAGE_DOWN: Long = Key(93).keyCode

    @JvmField
    val NUMPAD_ENTER: Long = Key(160).keyCode

    /**
     * Compares two key codes by plain Long equality.
     */
    fun sameId(a: Long, b: Long): Boolean {
        return a == b
    }
}
