/*
 * Hosts the package screen. onViewCreated copies the fragment arguments into PurchaseViewModel,
 * the start job collects its events through NavigationEventSuspend, and the stop job renders
 * uiState through RenderStateSuspend. Button clicks and purchase results are handed to suspend
 * blocks on lifecycleScope. setPurchaseResult maps a billing result to the activity's result code
 * and error extra.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contracts.IntentContract
import app.image.ImageLoader
import billing.BillingResult
import billing.BillingStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.HiltBindingFragment
import ui.binding2.ProgressDetailsBinding2

@AndroidEntryPoint
class PaywallFragment : HiltBindingFragment<ProgressDetailsBinding2>(BindingInflater) {
    /**
     * viewModels() scopes the view model to this fragment, so it is created on first access and
     * survives configuration changes.
     */
    val viewModel: PurchaseViewModel by viewModels()

    override val lifecycleHooks get() = viewModel

    /** Loads the package poster that RenderStateSuspend shows. */
    val imageLoader = ImageLoader()

    /**
     * Registering in a property initializer meets the rule that activity-result callbacks are
     * registered before the fragment is created. The result is cast to BillingResult?, so a null
     * result reaches LaunchCollectorSuspend as null.
     */
    val purchaseLauncher = registerForActivityResult(IntentContract(1)) {
        lifecycleScope.launch(block = LaunchCollectorSuspend(this, it as BillingResult?))
    }

    override fun setupViews(): Unit = binding.run {
        firstText.setOnClickListener { lifecycleScope.launch(block = EmitLoadingSuspend(this@PaywallFragment)) }
        secondText.setOnClickListener { lifecycleScope.launch(block = EmitProgressSuspend(this@PaywallFragment)) }
    }

    override fun createStartJob(): Job = viewModel.events.onEach(NavigationEventSuspend(this)).launchIn(lifecycleScope)

    override fun createStopJob(): Job = viewModel.uiState.onEach(RenderStateSuspend(this)).launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a missing arguments bundle throws here. getInt returns 0 for a missing key, so an
        // absent package id silently becomes 0.
        val packageId = arguments?.getInt("ARG_PACKAGE_ID") ?: throw IllegalArgumentException("packageId == null")
        val isPayWall = arguments?.getBoolean("ARG_IS_PAY_WALL") ?: false
        val isShowButtons = arguments?.getBoolean("ARG_IS_SHOW_BUTTONS") ?: false
        val isSubscriptionControl = arguments?.getBoolean("ARG_IS_SUBSCRIPTION_CONTROL") ?: false
        val isContract = arguments?.getBoolean("ARG_IS_CONTRACT") ?: false
        viewModel.run {
            this.packageId = packageId
            this.isPayment = isPayWall
            this.isShowButtons = isShowButtons
            this.isSubscriptionControl = isSubscriptionControl
            this.isActive = isContract
        }
        // Binding to viewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view does not stack duplicate handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = CancelAndFinishCallback(isContract, this))
    }

    fun setPurchaseResult(billingResult: BillingResult) {
        val bundle = Intent().also {
            // The error extra is added only when an error is present, so its absence means the
            // result carried no error. It goes in as a Parcelable, as IntentContract reads it.
            billingResult.error?.let { error ->
                it.putExtra("BILLING_RESULT_ERROR", error as Parcelable)
            }
        }
        // Billing status mapped to the activity result code
        requireActivity().setResult(
            when (billingResult.status) {
                BillingStatus.OK -> Activity.RESULT_OK
                BillingStatus.CANCELED -> Activity.RESULT_CANCELED
                // ERROR uses code 2, which differs from RESULT_OK (-1) and RESULT_CANCELED (0), so
                // the caller can tell a failure from a cancel.
                BillingStatus.ERROR -> 2
            },
            bundle
        )
    }
}
