/*
 * Handles the Boolean answer of the profile confirmation dialogs that ProfileFragment launches,
 * picking the work by mode. Mode 0 is the logout launcher and runs clearDeletedUserContinuation.
 * Any other mode is the delete launcher: it clears the token, logs an event, removes the user
 * identity, clears the deleted user and emits ResetStateAction. All of this runs in the view
 * model's scope.
 */
package app.profilemenu

import androidx.activity.result.ActivityResultCallback
import app.analytics2.UserIdentityHub
import analytics2.SilentLogger
import purchase.ResetStateAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActivityResultHandler(
    private val fragment: ProfileFragment,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // IntentContract(4) answers whether the dialog was confirmed.
        val isDone = result as Boolean
        when (mode) {
            0 -> {
                if (isDone) {
                    val viewModel = fragment.lifecycleHooks
                    // Launched on the view model's scope so the work outlives this callback and
                    // the dialog result.
                    viewModel.viewModelScope.launch {
                        clearDeletedUserContinuation(viewModel)
                    }
                }
            }
            else -> {
                if (isDone) {
                    val viewModel = fragment.lifecycleHooks
                    viewModel.viewModelScope.launch {
                        try {
                            viewModel.profileRepository.clearToken()
                        }
                        catch (exception: Throwable) {
                            // Failures are ignored; the local cleanup below still runs
                        }
                        SilentLogger.instance.send(
                            "Профиль_УдалитьАккаунт_Удалил"
                        )
                        // Local identity and user data are cleared only after the remote attempt
                        // and the analytics event, whatever the outcome of the attempt.
                        UserIdentityHub.removeUserIdentity()
                        viewModel.deleteUserHelper.clearDeletedUser()
                        // Emitted last so the fragment restarts the launch screen only once the
                        // local data is gone.
                        viewModel.events.emit(ResetStateAction)
                    }
                }
            }
        }
    }
}
