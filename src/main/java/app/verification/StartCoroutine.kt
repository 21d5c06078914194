package app.verification

import kotlinx.coroutines.coroutineScope

internal class StartCoroutine(private val viewModel: SmsVerificationViewModel) {

    suspend operator fun invoke() {
        // Starts the resend countdown from the time the code was sent.
        coroutineScope { TimerStarter(viewModel).start() }
    }
}
