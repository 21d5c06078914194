/*
 * Draws a play/pause icon as two filled quadrilaterals that morph between two pause bars at
 * progress 0 and a play triangle split down the middle at progress 1. Setting type starts a 200 ms
 * ValueAnimator from the current progress toward that type's end value. Each animation frame
 * stores progress and calls invalidate, so onDraw recomputes every corner from progress.
 */
package tv.obteza.core.service.player.buttonscontroller.buttonslayer.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import controls.PlayPauseType
import kotlin.math.sqrt

class PlayPauseButton(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val paint = Paint(
        Paint.ANTI_ALIAS_FLAG
    ).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1f
        color = Color.WHITE
    }

    private var progress: Float = 0f

    private var animationSuppressed: Boolean = false
    private var animator: ValueAnimator? = null
    var type: PlayPauseType =
        PlayPauseType.PAUSE // Это значит на какую фигуру я смотрю - Паузы или Play
        set(value) {
            // Setting the same value returns early, so a repeated set neither restarts nor cancels
            // the running animation.
            if (value == field) return
            field = value
            // Cancelling first leaves progress where it stopped, so the new animation starts from
            // there and a reversal partway through continues smoothly.
            animator?.cancel()
            // When suppressed, type changes but progress is left as it is and no redraw is
            // requested.
            if (animationSuppressed) return
            // type already holds the new value here, so PLAY animates toward 1 and any other type
            // animates toward 0.
            animator = ValueAnimator.ofFloat(
                progress,
                if (type == PlayPauseType.PLAY) 1f else 0f
            ).setDuration(200).apply {
                addUpdateListener { progress = it.animatedValue as Float; invalidate() }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                    }
                })
                start()
            }
        }

    /**
     * Expects exactly four points in drawing order; the path returns to the first point and
     * closes.
     */
    private fun drawQuad(points: Array<Pair<Float, Float>>, canvas: Canvas) {
        val path = Path().apply {
            moveTo(points[0].first, points[0].second)
            lineTo(points[1].first, points[1].second)
            lineTo(points[2].first, points[2].second)
            lineTo(points[3].first, points[3].second)
            lineTo(points[0].first, points[0].second)
            close()
        }
        canvas.drawPath(path, paint)
    }

    // Each point moves from its first value (progress 0, pause bars)
    // to its second value (progress 1, the two halves of a play triangle).
    override fun onDraw(canvas: Canvas) {
        // Only the height is used, so the icon is a square of side h placed at the left padding,
        // and the view needs width of at least h plus padding.
        val size = height - paddingTop - paddingBottom
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val h = size.toFloat()
        val r3 = sqrt(3.0).toFloat() * h / 2f
        val h2 = h / 2f
        // Each bar is h/2 minus h/8 wide, leaving a gap of h/4 between the bars; with h = 100, w =
        // 37.5.
        val w = h2 - 0.25f * h / 2f
        val bottom = top + h
        val right = left + h
        // With h = 100, r3 ≈ 86.6 and inset ≈ 13.4, so the triangle runs from x ≈ 13.4 to its tip
        // at x ≈ 86.6.
        val inset = h - r3
        // This works out to h/4, the y at which the triangle's edges cross the middle line; with h
        // = 100 that is 25 and 75.
        val slope = r3 / sqrt(3.0).toFloat() / 2f

        val leftQuad = arrayOf(
            (left to left + inset) to (top to top),
            (left to left + inset) to (bottom to bottom),
            (left + w to left + h2) to (bottom to bottom - slope),
            (left + w to left + h2) to (top to top + slope)
        ).map { (xs, ys) ->
            val (xStart, xEnd) = xs
            val (yStart, yEnd) = ys
            xStart + (xEnd - xStart) * progress to yStart + (yEnd - yStart) * progress
        }.toTypedArray()
        drawQuad(leftQuad, canvas)

        val rightQuad = arrayOf(
            (right - w to right - h2) to (top to top + slope),
            (right - w to right - h2) to (bottom to bottom - slope),
            (right to right - inset) to (bottom to h2 + top),
            (right to right - inset) to (top to h2 + top)
        ).map { (xs, ys) ->
            val (xStart, xEnd) = xs
            val (yStart, yEnd) = ys
            xStart + (xEnd - xStart) * progress to yStart + (yEnd - yStart) * progress
        }.toTypedArray()
        drawQuad(rightQuad, canvas)

        super.onDraw(canvas)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
