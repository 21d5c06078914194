/*
 * Reacts to CheckoutFragment state changes. Transition 0 forwards each change to
 * handlePaymentTypeClick. Any other transition treats the value as a ScreenState, refreshes the
 * payment bar and the pay button, and then acts according to the state. Only PayRequested starts a
 * payment, and Finished either re-enables the button or, after a failure or cancellation, disables
 * it.
 */
package auth.ui

import analytics.AnalyticsEvent
import androidx.lifecycle.Observer
import api.PaymentRequest
import model.PaymentCancellation
import model.PaymentFailure
import viewmodels.ScreenState

class ViewStateObserver<T>(
    private val fragment: CheckoutFragment,
    private val transition: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (transition) {
            0 -> {
                fragment.handlePaymentTypeClick()
            }
            else -> {
                // A value that is not a ScreenState throws ClassCastException here.
                val state = value as ScreenState
                fragment.refreshPaymentBar()
                fragment.renderOnState(fragment.requireViewModel().isPayEnabled())
                when (state) {
                    ScreenState.Idle, ScreenState.Loading, ScreenState.Ready, is ScreenState.Updating -> {
                        fragment.resetLoading()
                        fragment.refreshPaymentBar()
                        fragment.renderOnState(fragment.requireViewModel().isPayEnabled())
                    }
                    ScreenState.PayRequested -> {
                        fragment.resetLoading()
                        fragment.refreshPaymentBar()
                        fragment.renderOnState(fragment.requireViewModel().isPayEnabled())
                        val checkoutViewModel = fragment.requireViewModel()
                        val selected = checkoutViewModel.selectedCard()
                        val mainViewModel = checkoutViewModel.mainViewModel
                        // With no selected card, nothing is submitted and no analytics event is
                        // sent.
                        if (selected != null) {
                            val request = PaymentRequest(selected.method, selected.index, selected.label, selected.extras)
                            mainViewModel.payments.submit(request)
                            mainViewModel.analytics.report(AnalyticsEvent.PAYMENT_STARTED)
                        }
                    }
                    is ScreenState.Finished -> {
                        val result = state.result
                        // A null result means there is no outcome to show, so loading is cleared
                        // and the button is enabled whatever isPayEnabled says.
                        if (result == null) {
                            fragment.resetLoading()
                            fragment.renderOnState(true)
                        } else if (result is PaymentFailure || result is PaymentCancellation) {
                            // Failure and cancellation disable the button; any other non-null
                            // result keeps what the earlier refresh set.
                            fragment.renderOnState(false)
                            fragment.refreshPaymentBar()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
