/*
 * Refreshes the paywall screen for a PurchaseViewModel. It loads the package, clears the local
 * profile and emits a PaywallViewState built from both and from the model's flags.
 */
package app.navigation2

import app.paywall.Idle
import app.paywall.PaywallViewState

class ProfileSyncLambda(private val viewModel: PurchaseViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // Idle is emitted only until a full run sets loaded, so later refreshes keep the previous
        // state during loading.
        if (!viewModel.loaded) {
            viewModel.eventFlow.emit(Idle)
        }
        val packageInfo = viewModel.packageRepository.loadPackage(viewModel.packageId)
        val profile = viewModel.profileRepository.clearLocal()
        viewModel.eventFlow.emit(
            PaywallViewState(
                packageInfo = packageInfo,
                isSubscriptionControl = viewModel.isSubscriptionControl,
                isShowButtons = viewModel.isShowButtons,
                isShowAccountButton = profile.isDeviceUid
            )
        )
        // Set only after the emit, so a run that throws earlier leaves loaded false.
        viewModel.loaded = true
    }
}
