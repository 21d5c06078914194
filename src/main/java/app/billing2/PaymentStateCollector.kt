/*
 * Builds a suspend callback that renders each billing state for a GoodsFragment. An error sets the
 * host activity's result and passes status and cause to TvCardPaymentActivity. Processing swaps
 * the content layout for a progress view, and success hides progress and fades in a label. It
 * reads fragment.binding and requireActivity, so the fragment must be attached with its view in
 * place.
 */
package app.billing2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import events.BillingError
import events.BillingProcessing
import events.BillingFlowResult as BillingState
import events.BillingSuccess
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

// Renders each billing state emitted while the fragment collects the payment flow.
internal fun paymentStateCollector(fragment: GoodsFragment): suspend (BillingState) -> Unit = { state ->
    when (state) {
        is BillingError -> {
            val (status, cause) = state
            val activity = fragment.requireActivity()
            // Maps the billing status to the result code handed back to the caller.
            val resultCode = when (status.ordinal) {
                0 -> Activity.RESULT_OK
                1 -> Activity.RESULT_CANCELED
                2 -> 2
                else -> throw NoWhenBranchMatchedException()
            }
            activity.setResult(resultCode, Intent().putExtra("BILLING_RESULT_ERROR", cause))
            (fragment.requireActivity() as TvCardPaymentActivity).finishWithStatus(
                status,
                cause
            )
        }
        BillingProcessing -> {
            fragment.binding.layout.visibility = View.GONE
            fragment.binding.progress.visibility = View.VISIBLE
        }
        BillingSuccess -> {
            fragment.binding.progress.visibility = View.GONE
            fragment.binding.thirdLabel.visibility = View.VISIBLE
            // Fades from fully transparent to opaque over 500 ms.
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
            alphaAnimation.duration = 500
            fragment.binding.thirdLabel.startAnimation(alphaAnimation)
        }
    }
}
