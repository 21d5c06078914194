/*
 * Sends a CheckLogin intent to the fragment's view model; label1's click handler calls it.
 */
package app.auth2

import app.pairing.CheckLogin
import kotlinx.coroutines.CoroutineScope

class ObserveLoginCheck(private val owner: LoginCodeFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.viewModel.intents.emit(
            CheckLogin
        )
    }
}
