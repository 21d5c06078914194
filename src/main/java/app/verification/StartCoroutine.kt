package app.verification

import app.jobs.CoroutineUtils

internal class StartCoroutine(private val viewModel: SmsVerificationViewModel) {

    suspend operator fun invoke() {
        // Runs PaywallState for this view model through CoroutineUtils.runScoped.
        CoroutineUtils.runScoped(PaywallState(viewModel))
    }
}
