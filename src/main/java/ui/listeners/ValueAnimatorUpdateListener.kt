/*
 * Applies an animator's current value to one property on each frame, with the target and property
 * chosen by kind. Kinds 0, 4, 5 and the fallback read a Float, while kinds 1, 2 and 3 read an Int.
 * The animator must therefore produce the matching value type, or the cast fails.
 */
package ui.listeners

import android.animation.ValueAnimator
import android.view.View
import app.dispatch.DispatchFunction1
import com.yandex.pay.core.ui.views.CardNumberInput
import progress.ProgressRing
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/**
 * kind selects target's expected type: 0 InputField, 1 DispatchFunction1, 2 CardNumberInput, 3 any
 * View, 4 PlayPauseButton, 5 ProgressRing, and any other value DefaultTvButtonsController.
 */
class ValueAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val source: Any = this.target
        val mode: Int = this.kind
        
        when (mode) {
            0 -> {
                val inputField = source as InputField
                val floatValue = animator.animatedValue as Float
                inputField.fadeView.setAlpha(floatValue)
                return
            }
            1 -> {
                val callback = source as DispatchFunction1
                val intValue = animator.animatedValue as Int
                callback.invoke(intValue)
                return
            }
            2 -> {
                val view = source as CardNumberInput
                val layoutParams = view.getLayoutParams()
                val intValue = animator.animatedValue as Int
                layoutParams.width = intValue
                // The params are passed back through setLayoutParams because changing the width
                // field alone does not trigger a new layout.
                view.setLayoutParams(layoutParams)
                return
            }
            3 -> {
                val view = source as View
                val layoutParams = view.getLayoutParams()
                val intValue = animator.animatedValue as Int
                // Same as kind 2, but for height and on any View.
                layoutParams.height = intValue
                view.setLayoutParams(layoutParams)
                return
            }
            5 -> {
                val progressRing = source as ProgressRing
                val floatValue = animator.animatedValue as Float
                progressRing.animationValue = floatValue
                // Redraws only the ring's bounds.
                progressRing.invalidate(progressRing.bounds)
                return
            }
            4 -> {
                val defaultState = PlayPauseButton.DEFAULT_STATE
                val floatValue = animator.animatedValue as Float
                val button = source as PlayPauseButton
                button.progress = floatValue
                // Invalidates so the new progress is drawn on the next frame.
                button.invalidate()
                return
            }
            else -> {
                val defaultFlag = DefaultTvButtonsController.defaultFlag
                val buttonsLayer = (source as DefaultTvButtonsController).getButtonsLayer()
                // Nothing happens when the buttons layer is not a View.
                val view = if (buttonsLayer is View) buttonsLayer as View else null
                view?.setAlpha(animator.animatedValue as Float)
                return
            }
        }
    }
}
