/*
 * Renders a checkout button whose look is driven by a CheckoutButtonState. The constructor tints
 * the progress spinner, assigns backgrounds and a click handler, then calls updateView once. The
 * contract properties are plain fields with no setters, so callers change state, disabled or value
 * and must then call updateView to see the change. Each pass of updateView sets which of the
 * shimmer, the button container or the progress group is shown, sets enablement and background,
 * and ends by writing value into the first text line.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ShimmerGroupBinding
import com.yandex.pay.core.ui.Colors
import com.yandex.pay.core.ui.Drawables
import com.yandex.pay.core.ui.Strings
import contract.CheckoutButtonContract
import contract.CheckoutButtonState
import extensions.hide
import extensions.show

internal class CheckoutButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CheckoutButtonContract {
    private val binding = ShimmerGroupBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts true while state is NORMAL, so the first updateView in init disables the view and
     * swaps the root background for the disabled drawable.
     */
    override var disabled = true
    override var value: String = ""
    override var onClick: () -> Unit = {}
    override var state = CheckoutButtonState.NORMAL

    init {
        val progress: Drawable = binding.progressBar.indeterminateDrawable

        with (resources) {
            // SRC_IN keeps only the spinner's alpha and fills it with the secondary background
            // colour.
            progress.setColorFilter(
                getColor(Colors.background_secondary, context.theme),
                PorterDuff.Mode.SRC_IN
            )
            // This one drawable instance goes to both the root and the shimmer; the root's
            // reference is replaced on the first updateView, while the shimmer keeps it.
            val drawable = getDrawable(Drawables.button_background, context.theme)

            with(binding.root) {
                background = drawable
                foreground = resources.getDrawable(Drawables.button_foreground, context.theme)
                isClickable = true
                isFocusable = true
            }

            binding.telnotiaShimmer.background = drawable
        }
        
        // The lambda reads onClick at click time, so reassigning onClick later takes effect
        // without registering a new listener.
        setOnClickListener { onClick() }

        updateView()
    }

    override fun updateView() {
        when (state) {
            CheckoutButtonState.LOADING -> {
                binding.telnotiaShimmer.hide()
                binding.telnotiaButtonContainer.hide()
                binding.telnotiaCheckoutProgressIndicationGroup.show()
                isEnabled = false

                with (resources){
                    binding.root.background = getDrawable(Drawables.button_error_background, context.theme)
                    @ColorInt val textColor: Int = getColor(Colors.background_secondary, context.theme)
                    with(binding.telnotiaProgressIndicationTitle) {
                        setTextColor(textColor)
                        setText(Strings.checkout_retry_payment)
                        // Clears any end icon left on the title by NOT_STARTED.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }

                }
            }
            CheckoutButtonState.NORMAL -> {
                binding.telnotiaShimmer.hide()
                binding.telnotiaCheckoutProgressIndicationGroup.hide()
                binding.telnotiaButtonContainer.show()
                // Only this branch can leave the view enabled; LOADING, NOT_STARTED and the
                // shimmer states all force isEnabled to false.
                isEnabled = !disabled

                val backgroundResource = if (disabled) Drawables.button_disabled_background else Drawables.button_background
                binding.root.background = resources.getDrawable(backgroundResource, context.theme)
            }
            CheckoutButtonState.NOT_STARTED -> {
                binding.telnotiaShimmer.hide()
                binding.telnotiaCheckoutProgressIndicationGroup.hide()
                binding.telnotiaButtonContainer.hide()
                binding.telnotiaProgressIndicationTitle.show()
                isEnabled = false
                with (resources) {
                    binding.root.background = getDrawable(Drawables.button_not_started_background, context.theme)
                    @ColorInt val textColor: Int = getColor(Colors.checkout_not_started_text, context.theme)
                    with (binding.telnotiaProgressIndicationTitle) {
                        setTextColor(textColor)
                        setText(Strings.checkout_not_started)
                        // Adds the cancel icon at the end side; LOADING and the shimmer states
                        // clear it again.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.yandex.pay.core.ui.Drawables.button_cancel, 0)
                    }
                }
            }
            // Both loading phases share the shimmer placeholder.
            CheckoutButtonState.INITIAL_LOADING, CheckoutButtonState.UPDATING -> showShimmer()
        }

        // Runs for every state, so the text stays current even while its container is hidden.
        binding.firstText.text = value
    }

    private fun showShimmer() {
        binding.telnotiaCheckoutProgressIndicationGroup.hide()
        binding.telnotiaButtonContainer.hide()
        binding.telnotiaShimmer.show()
        isEnabled = false
        binding.root.background = resources.getDrawable(Drawables.button_error_background, context.theme)
        binding.telnotiaProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    companion object {
        /**
         * Zero means no default style attribute or resource is applied.
         */
        const val DEFAULT_STYLE = 0
    }
}
