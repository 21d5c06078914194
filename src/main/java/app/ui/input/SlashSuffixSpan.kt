/*
 * Draws a span's text followed by " / " and reports a width wide enough for the added separator.
 */
package app.ui.input

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SlashSuffixSpan : ReplacementSpan() {

    @JvmField val builder: StringBuilder = StringBuilder()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val space = paint.measureText(" ", 0, 1)
        // The width is one slash plus two spaces plus the text, truncated by toInt: with 5, 3, 3
        // and 20.7 pixels this gives 31. fm is left unchanged, so the line height comes from the
        // paint.
        return (paint.measureText("/", 0, 1) + space + space +
                paint.measureText(text, start, end)).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        baseline: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The builder is shared across draws and reset here, so it holds only the current span's
        // text.
        builder.setLength(0)
        builder.append(text.subSequence(start, end)).append(" / ")
        canvas.drawText(builder, 0, builder.length, x, baseline.toFloat(), paint)
    }
}
