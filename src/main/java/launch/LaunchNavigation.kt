/*
 * Maps each LaunchDestination from the launch flow to a screen change out of TvLaunchActivity. The
 * three fixed destinations each start one activity as a fresh task, drop the transition animation
 * and finish the launch activity. A deep link starts its prepared intent stack and also finishes.
 * The forced-update case opens a dialog through the activity's launcher and leaves the launch
 * activity running.
 */
package launch

import android.content.Intent
import deeplink.LaunchDestination
import deeplink.MainDestination
import deeplink.OnboardingDestination
import deeplink.OpenDeepLinkIntent
import deeplink.OpenForceUpdateScreen
import deeplink.PayWallDestination
import app.tv.dialog.TvCustomDialogData
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.presentation.onboarding.TvOnboardingActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity

internal class LaunchNavigation(
    private val activity: TvLaunchActivity
) {
    fun navigate(state: LaunchDestination) {
        when (state) {
            MainDestination -> {
                val intent = Intent(activity, MainActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK empties the existing task before the
                    // target starts, so Back cannot return to the launch screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                // overridePendingTransition applies to the start just made, so it must follow
                // startActivity; no_anim on both sides hides the switch.
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
                activity.finish()
            }

            OnboardingDestination -> {
                val intent = Intent(activity, TvOnboardingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
                activity.finish()
            }

            PayWallDestination -> {
                // This start sets an action string and no extras, so the action is what tells this
                // launch apart.
                val intent = Intent(activity, TvPackageActivity::class.java).setAction("ACTION_PAY_WALL").apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
                activity.finish()
            }

            is OpenDeepLinkIntent -> {
                // The last intent in the array is the one shown; earlier intents sit beneath it.
                activity.startActivities(state.deepLinkIntents)
                activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
                activity.finish()
            }

            is OpenForceUpdateScreen -> {
                val data = TvCustomDialogData(
                    title = state.title,
                    message = state.text,
                    positiveButtonText = state.positiveButtonText,
                )
                // There is no finish here, so the launch activity stays under the dialog, and the
                // launcher's result handling decides what follows.
                activity.activityLauncher.launch(data)
            }
        }
    }
}
