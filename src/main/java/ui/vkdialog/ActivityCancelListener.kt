/*
 * Handles cancelling a VK captcha or confirmation dialog by clearing a static field on that
 * activity's class and finishing the activity. The mode must match the activity's actual class, or
 * the cast throws.
 */
package ui.vkdialog

import android.app.Activity
import android.content.DialogInterface
import callback.SdkCallbackNotifier
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity

/** Mode 0 cancels a captcha activity; any other mode cancels a confirmation activity. */
class ActivityCancelListener(val activity: Activity, val mode: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val activity = activity
        when (mode) {
            0 -> {
                val vKCaptchaActivity = activity as VKCaptchaActivity
                // Same steps as the cancel button in CaptchaClickListener: clear d, notify, set
                // result 0 (RESULT_CANCELED), then finish.
                VKCaptchaActivity.d = null
                SdkCallbackNotifier.notifyCaptchaResult()
                vKCaptchaActivity.setResult(0)
                vKCaptchaActivity.finish()
            }

            else -> {
                val vKConfirmationActivity = activity as VKConfirmationActivity
                // Same as the decline branch of ConfirmationClickListener.
                VKConfirmationActivity.a = false
                vKConfirmationActivity.finish()
            }
        }
    }
}
