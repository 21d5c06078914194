/*
 * Renders one list row for a card: a badge image, a title, an optional subtitle and an optional
 * accessory on the trailing side. While loading is true, a shimmer placeholder replaces all
 * content. The properties are plain fields, so a change appears only after updateView is called.
 * The exception is onClick, whose setter registers the listener at once.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.ShimmerCardListBinding
import com.yandex.pay.core.R
import contracts.CardAccessoryType
import contracts.CardItemContract
import extensions.hide
import extensions.show

internal class CardItemView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_CODE, DEFAULT_CODE),
    CardItemContract {

    override var title: String = ""

    override var subtitle: String = ""

    override var image: Int? = null

    override var loading: Boolean = false

    override var accessoryType: CardAccessoryType = CardAccessoryType.None

    override var onClick: () -> Unit = {}
        set(value) {
            field = value
            setOnClickListener { value() }
        }

    private val binding = ShimmerCardListBinding.inflate(LayoutInflater.from(context), this)

    init {
        val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_gpay_list_item, context.theme)
        binding.root.apply {
            foreground = ResourcesCompat.getDrawable(resources, R.drawable.fg_gpay_list_item, context.theme)
            isClickable = true
            isFocusable = true
            background = backgroundDrawable
        }
        // The shimmer uses the same drawable instance as the row, so the placeholder matches the
        // row's background.
        binding.shimmerLayout.background = backgroundDrawable
        updateView()
    }

    override fun updateView() {
        // While loading, the accessory and text are hidden whatever accessoryType, title and
        // subtitle hold; they are applied only once loading is false and updateView runs again.
        if (loading) {
            binding.titleText.hide()
            binding.subtitleText.hide()
            binding.badgeImage.hide()
            binding.logoImage.hide()
            binding.iconImage.hide()
            binding.shimmerLayout.show()
        } else {
            binding.shimmerLayout.hide()
            binding.titleText.show()
            binding.badgeImage.show()

            when (accessoryType) {
                CardAccessoryType.None -> {
                    binding.logoImage.hide()
                    binding.iconImage.hide()
                }
                CardAccessoryType.Logo -> {
                    binding.logoImage.show()
                    binding.iconImage.hide()
                    binding.logoImage.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.il_gpay_logo_marquee, context.theme)
                    )
                }
                CardAccessoryType.Check -> {
                    binding.logoImage.hide()
                    binding.iconImage.show()
                    binding.iconImage.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.il_ic20_check, context.theme)
                    )
                }
            }

            binding.titleText.text = title

            // With an empty subtitle, the subtitle line is hidden and the title may wrap to two
            // lines. With a subtitle such as a card number, the title is cut to one line so that
            // both fit.
            if (subtitle.isEmpty()) {
                binding.subtitleText.hide()
                binding.titleText.maxLines = 2
            } else {
                binding.subtitleText.show()
                binding.subtitleText.text = subtitle
                binding.titleText.maxLines = 1
            }

            // A null image clears the badge drawable, but the badge view stays shown because it
            // was shown above.
            binding.badgeImage.setImageDrawable(
                image?.let { ResourcesCompat.getDrawable(resources, it, context.theme) }
            )
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
