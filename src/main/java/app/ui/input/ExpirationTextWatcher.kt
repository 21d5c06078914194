/*
 * Passes each edit of an expiration date field to the input's formatter and change callback, and
 * tells the formatter whether the edit added text.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.yandex.pay.core.ui.views.ExpirationDateInput

class ExpirationTextWatcher(
    @JvmField val input: ExpirationDateInput
) : TextWatcher {

    @JvmField var inserting: Boolean = false

    override fun afterTextChanged(s: Editable) {
        val input = input
        // Both callbacks are nullable and are skipped when unset; the formatter always runs before
        // onValueChanged.
        input.contentFormatter?.invoke(s, inserting)
        input.onValueChanged?.invoke()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This is set before afterTextChanged runs for the same edit. Typing one character (before
        // 0, count 1) gives true, while deleting one (1, 0) or replacing one with one (1, 1) gives
        // false.
        inserting = count > before
    }
}
