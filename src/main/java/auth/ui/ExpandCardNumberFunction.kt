/*
 * Invoking a function reference with classId 0 expands the card number container. It first moves
 * the card number state to 1, then animates the container's width from its measured size to its
 * parent's measured size with a decelerating curve. Any other classId calls onButtonClick on a
 * CardBindingViewModel receiver. Both paths return Unit.
 */
package auth.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.dispatch.DispatchFunction1
import kotlin.jvm.internal.AdaptedFunctionReference
import ui.listeners.ValueAnimatorUpdateListener
import ui.state.CardBindingViewModel

/**
 * Function references bound to a receiver; [classId] selects the referenced function.
 */
class ExpandCardNumberFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Any {

    override fun invoke(): Any {
        when (this.classId) {
            0 -> {
                val cardBindingFragment = this.receiver as CardBindingFragment
                val view = cardBindingFragment.requireBinding.cardNumberContainer
                val cardNumberState = cardBindingFragment.viewModel.cardNumberState
                // State 1 is the value that FragmentLambda id 2 checks before it allows a
                // collapse.
                if (1 != cardNumberState.internalState) {
                    cardNumberState.internalState = 1
                    cardNumberState.onInternalStateChanged(1, cardNumberState.getInput().getTextFieldValue())
                }
                // One width updater serves both the per-frame update listener and the end
                // listener, which passes it -1.
                val widthUpdater = DispatchFunction1(view, 17)
                val measuredWidth = view.measuredWidth
                val parent = view.parent as View
                // For example, a 200 px container inside a 1000 px parent animates from 200 to
                // 1000.
                val ofInt = ValueAnimator.ofInt(measuredWidth, parent.measuredWidth)
                ofInt.setDuration(cardBindingFragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                ofInt.setInterpolator(DecelerateInterpolator())
                ofInt.addUpdateListener(ValueAnimatorUpdateListener(widthUpdater, 1))
                ofInt.start()
                // The listener is attached after start(), so it may miss onAnimationStart, which
                // id 1 ignores anyway; the end event still arrives.
                ofInt.addListener(AnimatorCallbacks(widthUpdater, null, 1))
                return Unit
            }
            else -> {
                (this.receiver as CardBindingViewModel).onButtonClick()
                return Unit
            }
        }
    }
}
