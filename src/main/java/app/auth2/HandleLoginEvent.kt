/*
 * Applies each PairingEvent to the LoginCodeFragment it is built for. It shows a pairing code in
 * label3, opens TvLaunchActivity, puts PhoneLoginFragment in the container, or starts the
 * fragment's loginLauncher.
 */
package app.auth2

import android.content.Intent
import android.view.View
import app.login.phone.PhoneLoginFragment
import app.pairing.FinishLogin
import app.pairing.OpenPhoneLogin
import app.pairing.OpenTvLaunch
import app.pairing.PairingEvent
import app.pairing.UpdatePairingCode
import tv.obteza.tv.presentation.launch.TvLaunchActivity

class HandleLoginEvent(private val owner: LoginCodeFragment) {

    suspend operator fun invoke(event: PairingEvent) {
        event.let {
            when (it) {
                is UpdatePairingCode -> {
                    // binding!! throws if the fragment's view is gone, so events must only arrive
                    // while the view exists.
                    owner.binding!!.label3.text = it.code
                    owner.binding!!.label3.visibility = View.VISIBLE
                }

                OpenTvLaunch -> owner.startActivity(
                    Intent(owner.requireContext(), TvLaunchActivity::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK empties the task before
                        // TvLaunchActivity starts, so Back cannot lead to the login screen.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )

                // 2131427575 is the fragment container view id
                OpenPhoneLogin -> owner.parentFragmentManager.beginTransaction().replace(
                    2131427575, PhoneLoginFragment(), null
                ).apply {
                    // The back-stack entry lets Back return to this fragment.
                    // commitAllowingStateLoss commits even after state is saved, but then the
                    // change can be lost on restore.
                    addToBackStack(PhoneLoginFragment::class.simpleName)
                }.commitAllowingStateLoss()

                FinishLogin -> owner.loginLauncher.launch(Unit)
            }
        }
    }
}
