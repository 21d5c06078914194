/*
 * Reacts to each BillingState of a billing activity. Loading states show or hide its progress bar,
 * and a result state becomes an activity result before the activity closes. Any other state type
 * throws NoWhenBranchMatchedException.
 */
package billing2

import android.content.Intent
import android.widget.ProgressBar
import androidx.core.view.isVisible
import billing.BillingState
import billing.BillingStatus
import billing.LoadingState
import billing.ResultState
import tv.obteza.tv.R
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

class BillingResultContinuation(val activity: GoogleBillingActivity) : suspend (BillingState) -> Unit {
    override suspend fun invoke(p1: BillingState) {
        when (p1) {
            is LoadingState -> {
                val isLoading = p1.isLoading
                // The progress bar of the activity's ProgressBinding layout (its id 2131428123).
                val progress = activity.findViewById<ProgressBar>(2131428123)!!
                // View.post runs the visibility change on the UI thread, whichever thread delivers
                // the state.
                progress.post { progress.isVisible = isLoading }
            }
            is ResultState -> {
                val status = p1.status
                val result = when (status) {
                    // -1 and 0 equal Activity.RESULT_OK and RESULT_CANCELED; ERROR gets 2,
                    // distinct from both.
                    BillingStatus.OK -> -1
                    BillingStatus.CANCELED -> 0
                    BillingStatus.ERROR -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
                val intent = Intent()
                    .putExtra("BILLING_RESULT_ERROR", p1.error)
                activity.setResult(result, intent)
                activity.finish()
                // Called right after finish so the closing uses no_anim for both sides of the
                // transition.
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
