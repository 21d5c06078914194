/*
 * Shows a points count on a styled card, with an icon drawn inline and the text painted in a
 * colour gradient. setPlusPoints hides the card for counts of zero or less. Otherwise it formats a
 * string chosen by badge size, places an ImageSpan over the placeholder, and sets a gradient
 * shader sized to the measured text. A PointsTextWatcher attached in init watches the same text
 * view.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import binding.PlusPointsBinding
import com.yandex.pay.core.ui.Colors
import com.yandex.pay.core.ui.Drawables
import com.yandex.pay.core.ui.Strings
import extensions.hide
import listeners.PointsTextWatcher

internal class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs, 0) {
    private val binding = PlusPointsBinding.inflate(LayoutInflater.from(context), this)
    private var plusPoints = 0
    private var size = Badge.PLAIN
    /**
     * ImageSpan draws using the drawable's bounds, so they are set once to its intrinsic size; if
     * the drawable cannot be loaded, icon stays null and the card is hidden.
     */
    private val icon = ResourcesCompat.getDrawable(resources, Drawables.plus_logo, context.theme)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {

        setClipToPadding(true)
        radius = resources.getDimension(R.dimen.yandex_pay_corner_radius)
        elevation = resources.getDimension(R.dimen.yandex_pay_card_elevation)
        val margin = resources.getDimension(R.dimen.yandex_pay_spacing_4).toInt()
        val bottomMargin = resources.getDimension(R.dimen.yandex_pay_spacing_2).toInt()
        setContentPadding(
            margin,
            bottomMargin,
            margin,
            bottomMargin
        )
        setCardBackgroundColor(context.getColor(Colors.background_primary))

        with(binding.plusText) {
            addTextChangedListener(PointsTextWatcher(this@YandexPlusPointsView))
        }
    }

    fun setPlusPoints(plusPoints: Int, size: Badge) {
        this.plusPoints = plusPoints
        this.size = size

        // A count of 0 or less, or a null icon, hides the card and returns before any text is
        // built.
        if (plusPoints <= 0 || icon == null) {
            hide()
            return
        }
        visibility = View.VISIBLE

        val baseText = if (size == Badge.PLAIN) {
            resources.getString(Strings.yandex_pay_points_rich, plusPoints)
        } else {
            resources.getString(Strings.yandex_pay_points_badge_rich, plusPoints)
        }

        val image = ImageSpan(icon, ImageSpan.ALIGN_BASELINE)

        val index = baseText.indexOf(PLACEHOLDER)

        val spannable = SpannableString(baseText)

        // The span covers exactly the placeholder: a placeholder found at index 3 spans 3 to 9,
        // since it is six characters long.
        spannable.setSpan(image, index, index + PLACEHOLDER.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val colors = if (size == Badge.PLAIN) GRADIENT_COLORS else COMPACT_GRADIENT_COLORS

        with (binding.plusText) {
            text = spannable

            val paint = paint
            val bounds = Rect()
            // The width is measured over the string form of the spannable, which still contains
            // the placeholder characters.
            this.paint.getTextBounds(spannable.toString(), 0, spannable.toString().length, bounds)
            val textWidth = bounds.width().toFloat()

            // With null positions the stops are spread evenly from x 0 to textWidth. Six colours
            // sit at 0, 0.2, 0.4, 0.6, 0.8 and 1, and four sit at thirds; CLAMP repeats the end
            // colours beyond. The shader stays on this paint for later text as well.
            paint.setShader(
                LinearGradient(0f, 0f, textWidth, textSize, colors, null, Shader.TileMode.CLAMP),
            )
            requestLayout()
        }
    }

    companion object {
        private const val PLACEHOLDER = "{icon}"

        @ColorInt
        private val GRADIENT_COLORS = intArrayOf(
            "#F2991D".toColorInt(),
            "#F06151".toColorInt(),
            "#BE40C0".toColorInt(),
            "#505ADD".toColorInt(),
            "#397DDB".toColorInt(),
            "#30ABD1".toColorInt(),
        )

        /**
         * These are the last four stops of GRADIENT_COLORS, used for every size except PLAIN.
         */
        @ColorInt
        private val COMPACT_GRADIENT_COLORS = intArrayOf(
            "#BE40C0".toColorInt(),
            "#505ADD".toColorInt(),
            "#397DDB".toColorInt(),
            "#30ABD1".toColorInt(),
        )
    }
}
