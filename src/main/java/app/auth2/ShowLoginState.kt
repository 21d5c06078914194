/*
 * Renders a LoginState on the fragment's views. The form state hides label2, shows and focuses the
 * frame, and the hidden-code state shows label2.
 */
package app.auth2

import android.view.View
import app.pairing.LoginCodeHidden
import app.pairing.LoginFormState
import app.pairing.LoginIdle
import app.pairing.LoginState

class ShowLoginState(private val owner: LoginCodeFragment) {

    suspend operator fun invoke(state: LoginState) {
        when (state) {
            // LoginIdle leaves the views as they are.
            LoginIdle -> {}
            is LoginFormState -> {
                owner.binding!!.label2.visibility = View.GONE
                // label1 shows only when state.visible is true.
                owner.binding!!.label1.visibility = if (state.visible) View.VISIBLE else View.GONE
                owner.binding!!.frame.visibility = View.VISIBLE
                owner.binding!!.frame.requestFocus()
            }

            LoginCodeHidden -> owner.binding!!.label2.visibility = View.VISIBLE
        }
    }
}
