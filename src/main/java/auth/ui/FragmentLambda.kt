/*
 * Actions of a card binding fragment share one class, and classId picks which one runs. Id 0
 * returns the fragment itself. Id 1 focuses the card number input and posts a keyboard request. Id
 * 2 shrinks the card number container to a dimension-resource width and, when that ends, runs id 1
 * through AnimatorCallbacks id 0. Any other id builds a CardBindingViewModelFactory from the
 * application, the shared main view model and the metrica object.
 */
package auth.ui

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.di2.AppComponent
import kotlin.jvm.internal.Lambda
import ui.listeners.ValueAnimatorUpdateListener
import app.keyboard.ShowKeyboardRunnable
import ui.state.CardBindingViewModelFactory

/**
 * Actions of [CardBindingFragment]; [classId] selects which one this instance is.
 */
class FragmentLambda(val fragment: CardBindingFragment, val classId: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (this.classId) {
            0 -> return this.fragment
            1 -> {
                val view = this.fragment.requireBinding.cardNumberField.inputLayout.editText
                view.requestFocus()
                // Posting defers the keyboard request until the view's queue runs, after the focus
                // request.
                view.post(ShowKeyboardRunnable(view, 1))
                return Unit
            }
            2 -> {
                val cardBindingFragment = this.fragment
                val focusCardNumber = FragmentLambda(cardBindingFragment, 1)
                // The collapse runs only while the number is in expanded state 1; otherwise there
                // is no animation and no focus change.
                if (cardBindingFragment.viewModel.cardNumberState.internalState == 1) {
                    val view = cardBindingFragment.requireBinding.cardNumberContainer
                    // target width is a dimension resource
                    val ofInt = ValueAnimator.ofInt(
                        view.measuredWidth,
                        cardBindingFragment.resources.getDimension(2131166354).toInt()
                    )
                    ofInt.setDuration(cardBindingFragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                    ofInt.setInterpolator(DecelerateInterpolator())
                    ofInt.addUpdateListener(ValueAnimatorUpdateListener(view, 2))
                    // The end listener focuses the input and moves the card number state to 2.
                    ofInt.addListener(AnimatorCallbacks(focusCardNumber, cardBindingFragment, 0))
                    ofInt.start()
                }
                return Unit
            }
            else -> {
                val cardBindingFragment2 = this.fragment
                val application = cardBindingFragment2.requireActivity().application
                val mainViewModel = cardBindingFragment2.mainViewModel
                // Reading value on the delegate gives the AppComponent that supplies the metrica
                // object.
                val payMetrica = ((cardBindingFragment2.launcherDelegate as Lazy<*>).value as AppComponent).getPayMetrica()
                return CardBindingViewModelFactory(application, mainViewModel, payMetrica, 0)
            }
        }
    }
}
