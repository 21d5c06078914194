/*
 * Turns payment events into activity results and view changes for a GoodsFragment. A failure sets
 * the activity result with the throwable as an extra, then ends the TvCardPaymentActivity with the
 * status. Progress hides the layout and shows the progress view, and completion hides the progress
 * view and fades in the fourth label. Those last two branches need the fragment's binding to be a
 * non-null ProgressInfoBinding, or the !! or the cast throws.
 */
package app.billing.card

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import billing.BillingStatus
import payment.PaymentCompletedEvent
import payment.PaymentEvent
import payment.PaymentFailedEvent
import payment.PaymentInProgressEvent
import ui.binding2.ProgressInfoBinding
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

/**
 * Handles payment result events.
 */
class PaymentResultHandler(
    private val fragment: GoodsFragment
) {
    suspend fun handle(ctx: PaymentEvent) = when (ctx) {
        is PaymentFailedEvent -> {
            val status = ctx.status
            val e = ctx.throwable
            // ERROR maps to result code 2, which differs from RESULT_OK (-1) and
            // RESULT_CANCELED (0).
            val result = when (status) {
                BillingStatus.OK -> Activity.RESULT_OK
                BillingStatus.CANCELED -> Activity.RESULT_CANCELED
                BillingStatus.ERROR -> 2
            }
            // setResult is called before the finish call, since Android only delivers a result
            // that was set before the activity finishes.
            fragment.requireActivity().setResult(result, Intent().putExtra("BILLING_RESULT_ERROR", e))
            (fragment.requireActivity() as TvCardPaymentActivity).finishWithStatus(status, e)
        }

        PaymentInProgressEvent -> {
            (fragment.binding!! as ProgressInfoBinding).layout.visibility = View.GONE
            (fragment.binding!! as ProgressInfoBinding).progress.visibility = View.VISIBLE
        }
        PaymentCompletedEvent -> {

            (fragment.binding!! as ProgressInfoBinding).progress.visibility = View.GONE
            (fragment.binding!! as ProgressInfoBinding).fourthLabel.visibility = View.VISIBLE
            // Fades the label from fully transparent to opaque over 500 ms.
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 500
            (fragment.binding!! as ProgressInfoBinding).fourthLabel.startAnimation(animation)
        }
    }
}
