package app.verification

import kotlinx.coroutines.coroutineScope

internal class StartCoroutine(private val viewModel: SmsVerificationViewModel) {

    suspend operator fun invoke() {
        // Runs PaywallState for this view model through CoroutineUtils.runScoped.
        coroutineScope(PaywallState(viewModel))
    }
}
