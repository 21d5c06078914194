/*
 * Three animator listeners share one class, and classId picks which one runs. With id 0, the end
 * of the card-number collapse invokes a FragmentLambda and then moves the card number state to
 * internal state 2. With id 1, the end of the expand passes -1 to a DispatchFunction1 and then
 * runs an optional callback. Id 2, which is always set by the second constructor, drives a
 * repeating progress animation: it resets rotation on start, and on each repeat it snapshots the
 * state, cycles the color, and advances or restarts. The fields first and second hold the two
 * collaborators, whose types depend on classId.
 */
package auth.ui

import android.animation.Animator
import app.dispatch.DispatchFunction1
import kotlin.jvm.internal.Lambda
import progress.ProgressDrawableState
import progress.ProgressRenderer

/**
 * Animator listeners; [classId] selects which one this instance is.
 */
class AnimatorCallbacks : Animator.AnimatorListener {
    val classId: Int
    /**
     * For ids 0 and 1, first is a lambda and second is the fragment or a nullable callback; for id
     * 2, first is the ProgressDrawableState and second is the ProgressRenderer.
     */
    val first: Any?
    val second: Any?

    constructor(lambda: Lambda<*>, other: Any?, classId: Int) {
        this.classId = classId
        this.first = lambda
        this.second = other
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.classId) {
            0 -> {
                (first as FragmentLambda).invoke()
                val cardNumberState = (second as CardBindingFragment).viewModel.cardNumberState
                // The guard fires onInternalStateChanged only on a real change to 2, so a repeated
                // end event does not notify again.
                if (2 != cardNumberState.internalState) {
                    cardNumberState.internalState = 2
                    cardNumberState.onInternalStateChanged(2, cardNumberState.getInput().getTextFieldValue())
                }
            }
            1 -> {
                (first as DispatchFunction1).invoke(-1)
                // The expand animation passes null here, so in that flow the callback step is
                // skipped.
                val callback = second as (() -> Any?)?
                if (callback != null) {
                    callback.invoke()
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (this.classId) {
            0, 1 -> {
            }
            else -> {
                val progressRenderer = second as ProgressRenderer
                val progressDrawableState = first as ProgressDrawableState
                // The renderer is drawn at full progress before the current start, end and
                // rotation become the previous values for the next cycle.
                progressRenderer.update(1.0f, progressDrawableState, true)
                progressDrawableState.prevStart = progressDrawableState.start
                progressDrawableState.prevEnd = progressDrawableState.end
                progressDrawableState.prevRotation = progressDrawableState.rotation
                // The color index wraps around: with three colors, index 2 becomes (2 + 1) % 3 =
                // 0.
                progressDrawableState.setColorIndex((progressDrawableState.colorIndex + 1) % progressDrawableState.colors.size)
                if (!progressRenderer.restarting) {
                    progressRenderer.rotation += 1.0f
                } else {
                    progressRenderer.restarting = false
                    // Cancelling also delivers onAnimationEnd, which does nothing for id 2;
                    // start() then calls onAnimationStart, which resets the renderer rotation to
                    // 0.
                    animator.cancel()
                    animator.setDuration(1332L)
                    animator.start()
                    if (progressDrawableState.restart) {
                        progressDrawableState.restart = false
                    }
                }
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.classId) {
            0, 1 -> {
            }
            else -> (second as ProgressRenderer).rotation = 0.0f
        }
    }

    /**
     * The renderer goes into second and the state into first, which is the reverse of the
     * parameter order.
     */
    constructor(renderer: ProgressRenderer, state: ProgressDrawableState) {
        this.classId = 2
        this.second = renderer
        this.first = state
    }
}
