/*
 * Draws a button in one of four looks chosen by state, each with its own background, text colour,
 * trailing icon and clickability. The properties are plain fields with no setters, so callers set
 * them and then call updateView, which rebuilds the whole look from the current state. init
 * applies the default look and calls updateView once, so a freshly built button shows NORMAL with
 * an empty title.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.TextProgressBinding
import com.yandex.pay.core.R
import contracts.BindCardButtonContract
import contracts.BindCardButtonState
import extensions.hide
import extensions.show

/**
 * The class handles four button states:
 *
 * - NORMAL: the only state that honours the disabled property;
 * - ACTIVATING: shows the progress bar next to a fixed title;
 * - SBP_LINK: shows a fixed title with a trailing icon;
 * - DEACTIVATED: shows the title with a trailing logo and takes no clicks.
 */
internal class BindCardButton constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_CODE, DEFAULT_CODE),
    BindCardButtonContract {

    override var disabled: Boolean = false

    override var state: BindCardButtonState = BindCardButtonState.NORMAL

    override var title: String = ""

    override var onClick: () -> Unit = {}

    private val binding = TextProgressBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        isFocusable = true
        isClickable = true
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gpay_button, context.theme)
        foreground = ResourcesCompat.getDrawable(resources, R.drawable.fg_gpay_tap, context.theme)
        // Tints the progress spinner with the brand colour; SRC_IN keeps the drawable's shape but
        // replaces its colour.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.gpay_background_brand, context.theme),
            PorterDuff.Mode.SRC_IN
        )
        // The listener reads the onClick property at click time, so assigning a new lambda later
        // takes effect without registering a listener again.
        setOnClickListener { onClick() }
        updateView()
    }

    override fun updateView() {
        // Views keep whatever the previous branch set, so each branch sets the progress bar
        // visibility and the compound drawables again, because updateView can move from any state
        // to any other.
        when (state) {
            BindCardButtonState.NORMAL -> {
                binding.progressBar.hide()
                // Only this branch reads disabled; the other branches fix their own clickability
                // regardless of it.
                isFocusable = !disabled
                isClickable = !disabled
                isEnabled = !disabled
                background = ResourcesCompat.getDrawable(
                    resources,
                    if (disabled) {
                        R.drawable.bg_gpay_button_disabled
                    } else {
                        R.drawable.bg_gpay_button
                    },
                    context.theme
                )
                val textColor = ResourcesCompat.getColor(
                    resources,
                    if (disabled) {
                        R.color.gpay_button_text_ink_disabled
                    } else {
                        R.color.gpay_button_text_ink
                    },
                    context.theme
                )
                binding.textView.apply {
                    setTextColor(textColor)

                    // Clears a trailing icon left over from SBP_LINK or DEACTIVATED.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    text = title
                    show()
                }
            }
            BindCardButtonState.ACTIVATING -> {
                isFocusable = false
                isClickable = false
                background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gpay_button_loading, context.theme)
                val textColor = ResourcesCompat.getColor(resources, R.color.gpay_background_brand, context.theme)
                binding.textView.apply {
                    // This state shows a fixed string resource, not the title property.
                    setText(R.string.gpay_button_bind_card)
                    setTextColor(textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                binding.progressBar.show()
                binding.textView.show()
            }
            BindCardButtonState.SBP_LINK -> {
                binding.progressBar.hide()
                isFocusable = false
                isClickable = false
                background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gpay_button_sbp_link, context.theme)
                val textColor = ResourcesCompat.getColor(resources, R.color.gpay_background_sbp_link, context.theme)
                binding.textView.apply {
                    setText(R.string.gpay_button_link_accounts)
                    setTextColor(textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.il_ic24_more, 0)
                    show()
                }
            }
            BindCardButtonState.DEACTIVATED -> {
                binding.progressBar.hide()
                isFocusable = false
                isClickable = false
                // Sets isEnabled back to true, undoing a false left by NORMAL with disabled set,
                // while focus and clicks stay off.
                isEnabled = true
                background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gpay_button_deactivated, context.theme)
                val textColor = ResourcesCompat.getColor(resources, R.color.gpay_button_text_ink_deactivated, context.theme)
                binding.textView.apply {
                    setTextColor(textColor)

                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.il_gpay_logo, 0)
                    text = title
                    show()
                }
            }
        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes; zero means no default style attribute or
         * style resource is applied.
         */
        private const val DEFAULT_CODE = 0
    }
}
