/*
 * Sends a StartLogin intent to the fragment's view model; the frame's click handler calls it.
 */
package app.auth2

import app.pairing.StartLogin
import kotlinx.coroutines.CoroutineScope

class ObserveLoginStart(private val owner: LoginCodeFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.viewModel.intents.emit(
            StartLogin
        )
    }
}
