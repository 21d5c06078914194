package app.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.round

/**
 * Gives every character the same width, that of the widest digit or underscore, so changing digits
 * never shift the text.
 */
class FixedDigitWidthSpan : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Each glyph's own advance, used only to centre it in its cell.
        val digitWidths = FloatArray(end - start)
        paint.getTextWidths(text, start, end, digitWidths)
        val digitWidthPx = measureDigitWidth(paint)

        val digitWidth = measureDigitWidth(paint)

        // Each character is centred in a cell as wide as the widest digit
        digitWidths.forEachIndexed { index, fl ->
            val cellWidth = digitWidth
            // With cell 12 and a glyph 8 wide, the glyph starts at x + 12 * index + 2.
            canvas.drawText(text, index + start, index + start + 1, cellWidth * index + x + ((cellWidth - fl) / 2), y.toFloat(), paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fromMetrics: FontMetricsInt?
    ): Int {
        // Filling the caller's metrics from the paint keeps line height equal to unspanned text.
        fromMetrics?.let {
            paint.getFontMetricsInt(it)
        }
        var length = end - start
        // Line breaks at either edge take no cell
        if (text[start] == '\n') {
            // For "\n12\n", 4 characters give 2 cells.
            length--
        }
        if (text[end - 1] == '\n') {
            length--
        }

        // A lone "\n" is counted at both edges, giving -1, so it is clamped to 0.
        val count = if (length < 0) 0 else length

        val digitWidth = measureDigitWidth(paint)
        return (digitWidth * count).toInt()
    }

    companion object {
        /**
         * Returns the "advance width" of the widest of the digits and the underscore,
         * rounded to the nearest whole number.
         * (Advance width is the amount the pen moves after drawing a character.)
         */
        fun measureDigitWidth(paint: Paint): Float {
            val digits = "1234567890_"
            var maxWidth = 0f
            val widths = FloatArray(digits.length)
            paint.getTextWidths(digits, 0, digits.length, widths)
            widths.forEach {
                if (maxWidth < it) {
                    maxWidth = it
                }
            }
            // A whole-number width keeps getSize and the drawn cell positions in step.
            return round(maxWidth)
        }
    }
}
