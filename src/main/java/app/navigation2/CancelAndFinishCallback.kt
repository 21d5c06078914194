/*
 * Handles a back press on the paywall screen; the passed OnBackPressedCallback is ignored. When
 * canceled is true, it sets an Activity result built from BillingStatus.CANCELED with an empty
 * Intent and then finishes the activity. Otherwise it only finishes the activity.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import billing.BillingStatus

class CancelAndFinishCallback(
    private val canceled: Boolean,
    private val fragment: PaywallFragment
) :(OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        if (canceled) {
            val purchaseResult = BillingStatus.CANCELED;
            var resultCode: Int;
            val data: Intent = Intent();
            var requireActivity: Activity = this.fragment.requireActivity();
            // Статус покупки переводится в код результата Activity.
            when (purchaseResult.ordinal) {
                // The branches use the enum's position, not its name: ordinal 0 gives -1, ordinal
                // 1 gives 0, ordinal 2 gives 2, and any other ordinal throws. Reordering the
                // BillingStatus constants changes the code the caller receives.
                0 -> {
                    resultCode = -1;
                }
                1 -> {
                    resultCode = 0;
                }
                2 -> {
                    resultCode = 2;
                }
                else -> {
                    throw NoWhenBranchMatchedException();
                }
            }
            requireActivity.setResult(resultCode, data);
            this.fragment.requireActivity().finish();
        } else {
            this.fragment.requireActivity().finish();
        };
    }

}
