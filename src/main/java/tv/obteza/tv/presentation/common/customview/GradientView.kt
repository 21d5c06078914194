/*
 * Draws a colour fade with stroke lines, one vertical line per column and one horizontal line per
 * row, each in the start colour with its own alpha. The colour comes from the fadeColor attribute
 * forced to full opacity, and fadeRate shapes the curve. Both values are read once in init.
 */
package tv.obteza.tv.presentation.common.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import colors.withAlpha
import styleable.StyleableAttrs
import tv.obteza.tv.R

class GradientView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val paint = Paint()
    private var startColor: Int = Color.YELLOW
    private var fadeRate: Float = 4f

    init {
        with(this.context.obtainStyledAttributes(attrs, StyleableAttrs.gradientView, 0, 0)) {
            startColor = getColor(R.styleable.gradientView_fadeColor, startColor).withAlpha(255)
            fadeRate = getFloat(R.styleable.gradientView_fadeRate, fadeRate)
            this.recycle()
        }
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        val w = this.width
        val h = this.height

        val color = startColor

        // Vertical lines fade out towards the right edge, horizontal lines towards the top edge
        for (i in 0..w) {
            // a rises linearly with i, from 0 to 255.
            val a = (255f / w * i).toInt().coerceAtMost(255)
            // Example with w 100 and fadeRate 4. At i 50, a is 127 and the divisor is (100 - 200)
            // / 100 + 4 = 3, so the line at x 50 gets alpha 42. At i 0 alpha is 0 at the right
            // edge x 100. At i 100 the divisor is 1 and alpha is 255 at x 0.
            paint.color = color.withAlpha((a / ((w - i.toFloat() * fadeRate) / w + fadeRate)).toInt())
            val x = (w - i).toFloat()
            canvas.drawLine(x, 0f, x, h.toFloat(), paint)
        }
        for (i in 0..h) {
            val a = (255f / h * i).toInt().coerceAtMost(255)
            // Same curve over the height, but y runs with i, so alpha is 0 on the top row and 255
            // on the bottom row.
            paint.color = color.withAlpha((a / ((h - i.toFloat() * fadeRate) / h + fadeRate)).toInt())
            val y = i.toFloat()
            canvas.drawLine(0f, y, w.toFloat(), y, paint)
        }
    }
}
