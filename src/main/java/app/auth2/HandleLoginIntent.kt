/*
 * Turns LoginEvent intents into view-model work: StartLogin emits OpenPhoneLogin on the view
 * model's eventChannel, and CheckLogin calls reportSocialLoginButton.
 */
package app.auth2

import app.pairing.CheckLogin
import app.pairing.LoginEvent
import app.pairing.OpenPhoneLogin
import app.pairing.StartLogin

class HandleLoginIntent(private val viewModel: AuthViewModel) {

    suspend operator fun invoke(event: LoginEvent) {
        event.let {
            when (it) {
                is StartLogin -> viewModel.eventChannel.emit(
                    OpenPhoneLogin
                )
                is CheckLogin -> viewModel.reportSocialLoginButton()
            }
        }
    }
}
