/*
 * Handles the confirmation dialog buttons: mode 0 sets the static a of VKConfirmationActivity to
 * true, any other mode sets it to false, and both then finish the activity.
 */
package ui.vkdialog

import android.content.DialogInterface
import com.vk.api.sdk.ui.VKConfirmationActivity

/** Mode 0 confirms; any other mode declines. */
class ConfirmationClickListener(val activity: VKConfirmationActivity, val mode: Int) : android.content.DialogInterface.OnClickListener {
    /**
     * The dialog parameter is nullable and is not used.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = activity
        when (mode) {
            0 -> {
                VKConfirmationActivity.a = true
                activity.finish()
            }

            else -> {
                VKConfirmationActivity.a = false
                activity.finish()
            }
        }
    }
}
