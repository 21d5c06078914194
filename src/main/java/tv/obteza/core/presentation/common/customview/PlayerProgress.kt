/*
 * A horizontal seek bar is drawn as a track, a buffer segment, a progress segment and an optional
 * circular thumb, all centred vertically inside the padding. The setters only store a value and
 * invalidate, and onDraw turns the values into x positions on each pass. Touch and D-pad
 * left/right change progress and report to a PlayerProgressListener as a start, a series of
 * changes and a stop. The seeking flag pairs a key seek's start with its stop, which comes when
 * center or enter is released or focus is lost.
 */
package tv.obteza.core.presentation.common.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import kotlin.math.round
import tv.obteza.tv.R

class PlayerProgress : View {
    /** Минимальное значение прогресса */
    private var min = 0

    /** Максимальное значение прогресса */
    private var max = 0

    /** Текущее значение прогресса */
    private var progress = 0

    /** Значение буферизации */
    private var bufferProgress = 0

    /** Ширина области содержимого */
    private var contentWidth = 0

    /** Высота области содержимого */
    private var contentHeight = 0

    /** Обработчик изменений прогресса */
    private var listener: PlayerProgressListener? = null

    /** Флаг активного перемотки */
    private var seeking = false

    /** Толщина прогресс-бара */
    private var barThickness = 4f

    /** Ширина бегунка */
    private var thumbWidth = 10f

    /** Ширина нажатого бегунка */
    private var pressedThumbWidth = 10f

    /** Видимость бегунка */
    private var thumbVisible = true

    /** Цвет заполнения */
    private var progressColor = Color.YELLOW

    /** Цвет фона */
    private var trackColor = Color.GRAY

    /** Цвет бегунка */
    private var thumbColor = Color.BLUE

    /** Цвет буфера */
    private var bufferColor = 0

    /** Кисть прогресса */
    private val progressPaint: Paint = Paint()

    /** Кисть трека */
    private val trackPaint: Paint = Paint()

    /** Кисть бегунка */
    private val thumbPaint: Paint = Paint()

    /** Кисть буфера */
    private val bufferPaint: Paint = Paint()

    /** Скруглённые углы */
    private var roundedCorners = false

    /** recycle() comes after all reads. */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each getter falls back to the field's current value, so an attribute left unset keeps
        // the default declared above; bufferColor defaults to 0, which is fully transparent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerProgress, 0, 0)

        // These setters store values as given with no clamping, so a progress outside min..max is
        // kept.
        setMin(a.getInteger(R.styleable.PlayerProgress_playerProgressMin, min))
        setMax(a.getInteger(R.styleable.PlayerProgress_playerProgressMax, max))
        setProgress(a.getInteger(R.styleable.PlayerProgress_playerProgressValue, progress))
        setBufferProgress(a.getInteger(R.styleable.PlayerProgress_playerProgressBuffer, bufferProgress))
        barThickness = a.getDimension(R.styleable.PlayerProgress_playerProgressBarThickness, barThickness)
        thumbWidth = a.getDimension(R.styleable.PlayerProgress_playerProgressThumbWidth, thumbWidth)
        pressedThumbWidth = a.getDimension(R.styleable.PlayerProgress_playerProgressPressedThumbWidth, pressedThumbWidth)
        progressColor = a.getColor(R.styleable.PlayerProgress_playerProgressColor, progressColor)
        trackColor = a.getColor(R.styleable.PlayerProgress_playerProgressTrackColor, trackColor)
        thumbColor = a.getColor(R.styleable.PlayerProgress_playerProgressThumbColor, thumbColor)
        bufferColor = a.getColor(R.styleable.PlayerProgress_playerProgressBufferColor, bufferColor)
        thumbVisible = a.getBoolean(R.styleable.PlayerProgress_playerProgressThumbVisible, thumbVisible)
        roundedCorners = a.getBoolean(R.styleable.PlayerProgress_playerProgressRoundedCorners, roundedCorners)

        a.recycle()

        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL

        trackPaint.isAntiAlias = true
        trackPaint.color = trackColor
        // Setting alpha after color replaces the colour's own alpha with 95 (0.375 * 255 = 95.625,
        // truncated). The check keeps a fully transparent track colour invisible.
        if (Color.alpha(trackColor) != 0) {
            trackPaint.alpha = (0.375 * 255).toInt()
        }
        trackPaint.style = Paint.Style.FILL

        bufferPaint.isAntiAlias = true
        bufferPaint.color = bufferColor
        // The same rule applies to the buffer at alpha 80, so with the default colour 0 the buffer
        // segment draws nothing visible.
        if (Color.alpha(bufferColor) != 0) {
            bufferPaint.alpha = 80
        }
        bufferPaint.style = Paint.Style.FILL

        thumbPaint.isAntiAlias = true
        thumbPaint.color = thumbColor
        thumbPaint.style = Paint.Style.FILL
    }

    /** Вспомогательный метод отрисовки бара */
    private fun drawBar(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        if (roundedCorners) {
            // A radius of half the thickness turns both ends of the bar into semicircles.
            val cornerRadius = barThickness / 2
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
        } else {
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    /** Преобразует позицию касания в значение прогресса */
    private fun positionToProgress(x: Float): Int {
        // The touch x is shifted left by half the thumb and by the left padding, then clamped to
        // 0..contentWidth - thumbWidth. That way the thumb's centre, not its edge, follows the
        // finger.
        val pos = Math.min(
            (contentWidth.toFloat() - thumbWidth), Math.max(
                x - thumbWidth / 2 - paddingLeft,
                0f
            )
        )
        // Example: contentWidth 210, thumbWidth 10, paddingLeft 0, min 0, max 100 and x = 105 give
        // pos 100, then 100 / 200 * 100 = 50. The result is clamped to min..max.
        return Math.min(
            max, Math.max(
                min, min + round((max - min).toFloat() / (contentWidth.toFloat() - thumbWidth) * pos).toInt()
            )
        )
    }

    /** Преобразует значение прогресса в позицию для отрисовки */
    private fun progressToPosition(value: Int): Float {
        // This maps onto the full contentWidth, not the width minus the thumb. The divisor is at
        // least 1, so max == min does not divide by zero. Example: contentWidth 200, range 0..100
        // and value 25 give paddingLeft + 50. Values are not clamped here.
        return paddingLeft + (contentWidth
            .toFloat() / (1.coerceAtLeast(max - min))
            .toFloat() * (value - min))
    }

    fun getBufferProgress(): Int = bufferProgress

    fun getMax(): Int = max

    fun getMin(): Int = min

    fun getProgress(): Int = progress

    /** Настраиваемый параметр минимального значения */
    fun setMin(min: Int) {
        this.min = min
        invalidate()
    }

    /** Настраиваемый параметр максимального значения */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    /** Настраиваемый параметр текущего прогресса */
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /** Настраиваемый параметр буферизации */
    fun setBufferProgress(bufferProgress: Int) {
        this.bufferProgress = bufferProgress
        invalidate()
    }

    fun setOnPlayerProgressListener(listener: PlayerProgressListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // contentWidth is refreshed only here, and positionToProgress reads it, so a touch before
        // the first draw sees 0.
        contentWidth = width - paddingLeft - paddingRight
        contentHeight = height - paddingTop - paddingBottom

        val progressPos = progressToPosition(progress)
        val bufferPos = progressToPosition(bufferProgress)
        val centerY = contentHeight / 2 + paddingTop

        val barTop = centerY - barThickness / 2f
        val barBottom = barTop + barThickness

        // The draw order puts the progress over the buffer, and the buffer over the track.
        drawBar(canvas, paddingLeft.toFloat(), barTop, contentWidth.toFloat() + paddingLeft, barBottom, trackPaint)
        drawBar(canvas, paddingLeft.toFloat(), barTop, bufferPos, barBottom, bufferPaint)
        drawBar(canvas, paddingLeft.toFloat(), barTop, progressPos, barBottom, progressPaint)

        if (thumbVisible) {
            // isPressed is set both by touch and by focus, so a focused bar shows the larger
            // thumb.
            val thumbSize = if (isPressed) pressedThumbWidth else thumbWidth
            // The centre is clamped so the whole circle stays inside the padded bounds at either
            // end.
            val x = Math.max(
                paddingLeft + (thumbSize / 2),
                Math.min(width - paddingRight - (thumbSize / 2), progressToPosition(progress))
            )
            val y = paddingTop + (contentHeight / 2f)
            canvas.drawCircle(x, y, thumbSize / 2, thumbPaint)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, dir: Int, prev: Rect?) {
        super.onFocusChanged(gainFocus, dir, prev)

        // Focus doubles as the pressed state, which is what enlarges the thumb in onDraw.
        isPressed = gainFocus

        // Losing focus mid-seek ends the seek at the position chosen so far.
        if (!gainFocus && seeking) {
            seeking = false
            listener?.onProgressStopped(progress)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // The step grows with key repeat: repeatCount 0 or 1 gives 5000, 3 gives 15000,
                // and the 600000 cap is reached at 120.
                val speed = maxOf(event?.repeatCount ?: 0, 1) * 5000
                if (!seeking) {
                    // onProgressStarted fires once per seek, on the first key press; later repeats
                    // only report changes.
                    seeking = true
                    listener?.onProgressStarted()
                }
                // Stepping right stops at max.
                setProgress(minOf(progress + minOf(speed, 600000), max))
                listener?.onProgressChanged(progress)
                invalidate()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val speed = maxOf(event?.repeatCount ?: 0, 1) * 5000
                if (!seeking) {
                    seeking = true
                    listener?.onProgressStarted()
                }
                // Stepping left floors at 0 instead of min.
                setProgress(maxOf(progress - minOf(speed, 600000), 0))
                listener?.onProgressChanged(progress)
                invalidate()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing center or enter ends a key seek and consumes the event. With no seek running
        // it returns false without calling super.
        return if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (seeking) {
                seeking = false
                listener?.onProgressStopped(progress)
                true
            } else {
                false
            }
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled or with the thumb hidden, touches are consumed without changing progress
        // or notifying the listener.
        if (!isEnabled || !thumbVisible) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                // A press jumps straight to the touched position and reports a start and a change
                // together.
                setProgress(positionToProgress(event.x))
                listener?.onProgressStarted()
                listener?.onProgressChanged(progress)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                setProgress(positionToProgress(event.x))
                // Once dragging, the parent is asked not to intercept, so a scrolling container
                // cannot take over the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onProgressChanged(progress)
                invalidate()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // UP and CANCEL both commit the last x as the final progress and report a stop.
                // Touch does not use the seeking flag.
                isPressed = false
                setProgress(positionToProgress(event.x))
                listener?.onProgressStopped(progress)
                invalidate()
            }
        }
        return true
    }
}
