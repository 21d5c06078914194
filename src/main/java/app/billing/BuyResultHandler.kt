/*
 * Turns purchase events into UI actions on the progress fragment and its host activity. Progress
 * events pop a back stack or finish the activity, status events set a result and finish, and the
 * others show an error text or a toast.
 */
package app.billing

import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast
import app.events.BuyEvent
import app.events.DeclinedEvent
import app.events.ErrorEvent
import app.events.LoadingEvent
import app.events.ProgressEvent
import app.events.StatusEvent
import billing.BillingStatus
import tv.obteza.tv.R
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

class BuyResultHandler(private val fragment: BuyProgressFragment) {
  fun handle(event: BuyEvent) {
    when (event) {
      is ProgressEvent -> {
        // shouldPop pops the fragment's parent stack; otherwise a TvCardPaymentActivity host pops
        // its own stack, or finishes as CANCELED when that stack is empty, and any other host is
        // left unchanged.
        if (event.shouldPop) {
          fragment.getParentFragmentManager().popBackStack()
        } else {
          val activity = fragment.getActivity() as? TvCardPaymentActivity
          if (activity != null) {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
              activity.getSupportFragmentManager().popBackStack()
            } else {
              activity.finishWithStatus(BillingStatus.CANCELED, null)
            }
          }
        }
      }

      is StatusEvent -> {
        val status = event.status
        val error = event.error
        // OK maps to -1 (Activity.RESULT_OK), CANCELED to 0 (RESULT_CANCELED) and ERROR to 2; the when must stay
        // exhaustive over BillingStatus.
        var resultCode = when (status) {
          BillingStatus.OK -> -1
          BillingStatus.CANCELED -> 0
          BillingStatus.ERROR -> 2
        }
        // The result, with the error under BILLING_RESULT_ERROR, is set before finishWithStatus;
        // the cast throws if the host is another activity type.
        fragment.requireActivity()
          .setResult(resultCode, Intent().putExtra("BILLING_RESULT_ERROR", error))
        val activity = fragment.requireActivity() as TvCardPaymentActivity
        activity.finishWithStatus(status, error)
      }

      is ErrorEvent -> {
        val message = event.message
        val progressUiBinding = fragment.binding!!
        // Layout and spinner are hidden so only the message remains, faded in from transparent
        // over 500 ms.
        progressUiBinding.layout.setVisibility(View.GONE)
        progressUiBinding.progress.setVisibility(View.GONE)
        progressUiBinding.titleText.text = message
        progressUiBinding.titleText.setVisibility(View.VISIBLE)
        val animation = AlphaAnimation(0f, 1f)
        animation.setDuration(500)
        progressUiBinding.titleText.startAnimation(animation)
      }

      is LoadingEvent -> {
        Toast.makeText(fragment.requireContext(), R.string.tv_card_is_loading, Toast.LENGTH_LONG).show()
      }

      is DeclinedEvent -> {
        val message = event.message
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
      }
    }
  }
}
