/*
 * Handles the captcha dialog buttons: each branch writes the static d of VKCaptchaActivity,
 * notifies SdkCallbackNotifier and finishes the activity.
 */
package ui.vkdialog

import android.content.DialogInterface
import callback.SdkCallbackNotifier
import com.vk.api.sdk.ui.VKCaptchaActivity

/** Mode 0 submits the entered captcha text; any other mode cancels the captcha. */
class CaptchaClickListener(val activity: VKCaptchaActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = activity
        when (mode) {
            0 -> {
                // d is set before the notification, and unlike the cancel branch, no result code
                // is set here.
                VKCaptchaActivity.d = activity.a.text.toString()
                SdkCallbackNotifier.notifyCaptchaResult()
                activity.finish()
            }

            else -> {
                VKCaptchaActivity.d = null
                SdkCallbackNotifier.notifyCaptchaResult()
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.setResult(0)
                activity.finish()
            }
        }
    }
}
