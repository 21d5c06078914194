/*
 * Wraps a titled text field for a card expiration date and hands itself to an
 * ExpirationTextWatcher as its ExpirationDateContract. Losing focus fires onFinishEditing, and the
 * keyboard Next action fires onKeyboardAction. validate first resets the title colour and error
 * through clearError, then reports an empty field by tinting the title and sending a string
 * resource id to onError.
 */
package com.yandex.pay.core.ui.views

import network.interceptor.AnalyticsEventMapper
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import ui.binding.TitledInputBinding
import com.yandex.pay.core.ui.Colors
import com.yandex.pay.core.ui.Strings
import contract.ExpirationDateContract
import app.ui.input.ExpirationTextWatcher

internal class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = DEFAULT_STYLE
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ExpirationDateContract {
    private val binding = TitledInputBinding.inflate(LayoutInflater.from(context), this)
    override var onError: ((Int?) -> Unit)? = null
    override var contentFormatter: ((Editable?, isDelete: Boolean) -> Unit)? = null
    override var onValueChanged: (() -> Unit)? = null
    override var onFinishEditing: (() -> Unit)? = null
    var onKeyboardAction: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val formatter = ExpirationTextWatcher(this)

        with (binding.inputField) {
            addTextChangedListener(formatter)
            setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    onFinishEditing?.invoke()
                }
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    onKeyboardAction()
                }
                // Returns true for every action id, so the field consumes all editor actions, not
                // only Next.
                true
            }
        }
    }

    private fun clearError() {
        with (binding.titleText) {
            setTextColor(resources.getColor(Colors.text_secondary, context.theme))
        }
        // Null tells the onError listener that no error applies.
        onError?.invoke(null)
    }

    fun validate(eventMapper: AnalyticsEventMapper): Boolean {
        clearError()

        // isBlank treats whitespace-only text as empty, so "  " makes validate return false; the
        // date's format is not checked here.
        val fieldIsFilled = !textFieldValue.isBlank()

        if (!fieldIsFilled) with (binding.titleText) {
            setTextColor(resources.getColor(Colors.status_error, context.theme))
        }

        if (!fieldIsFilled) onError?.invoke(Strings.expiration_date_input_empty_error)
        return fieldIsFilled
    }

    override val hasFocus: Boolean
        get() = binding.inputField.hasFocus()

    /**
     * Setting the text goes through setText, so the attached text watcher also runs for
     * programmatic values.
     */
    override var textFieldValue: String
        get() = binding.inputField.text?.toString() ?: ""
        set(value) = binding.inputField.setText(value)

    /**
     * Has no field of its own and always mirrors the inverse of the input's enabled flag.
     */
    var disabled: Boolean
        get() = !binding.inputField.isEnabled
        set(value) {
            binding.inputField.isEnabled = !value
        }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
