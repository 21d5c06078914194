/*
 * Provides a view that holds a direction value; its drawing only calls View's own onDraw.
 */
package tv.obteza.core.service.player.buttonscontroller.buttonslayer.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import controls.Direction

class PlayerSeekView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    init {
        val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    /**
     * The setter only stores the value and does not call invalidate.
     */
    var direction: Direction = Direction.RIGHT
        set(value) {
            field = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
