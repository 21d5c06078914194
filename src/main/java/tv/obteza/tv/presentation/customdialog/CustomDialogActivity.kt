/*
 * Shows a dialog fragment inside its own activity. It copies the title, message, button texts and
 * negative-button flag from the launching intent into the fragment's arguments, and puts the
 * fragment in the container. When the fragment reports a result, it becomes the activity result
 * and the activity finishes. The listener is registered on every creation, but the fragment is
 * added only on the first one.
 */
package tv.obteza.tv.presentation.customdialog

import android.os.Bundle
import base.TypedComponentBaseActivity as ComponentBaseActivity
import app.tv.dialog.ExitDialogBindingInflater
import app.tv.dialog.TvCustomDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ui.binding2.FrameOnlyBinding
import tv.obteza.tv.R

@AndroidEntryPoint
class CustomDialogActivity : ComponentBaseActivity<FrameOnlyBinding>(ExitDialogBindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment's choice (request "30", "31": true for positive) becomes the activity's
        // result, RESULT_OK or RESULT_CANCELED, which IntentContract(4) reads; then the dialog
        // closes.
        supportFragmentManager.setFragmentResultListener("30", this) { _, result ->
            setResult(if (result.getBoolean("31")) RESULT_OK else RESULT_CANCELED)
            // setResult has to run before finish, or the caller gets no result.
            finish()
        }

        // After recreation the fragment manager restores the existing fragment with its arguments,
        // so adding it again would only replace it.
        if (savedInstanceState == null) {
            val title = intent?.getStringExtra("EXTRA_TITLE")
            val message = intent?.getStringExtra("EXTRA_MESSAGE")
            val positiveText = intent?.getStringExtra("EXTRA_POSITIVE_BUTTON_TEXT")
            val negativeText = intent?.getStringExtra("EXTRA_NEGATIVE_BUTTON_TEXT")
            // If there is no intent or no such extra, the flag is false; missing string extras
            // become null arguments.
            val showNegative = intent?.getBooleanExtra("EXTRA_SHOW_NEGATIVE_BUTTON", false) ?: false

            val fragment = TvCustomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_TITLE", title)
                    putString("ARG_MESSAGE", message)
                    putString("ARG_POSITIVE_BUTTON_TEXT", positiveText)
                    putString("ARG_NEGATIVE_BUTTON_TEXT", negativeText)
                    putBoolean("ARG_SHOW_NEGATIVE_BUTTON", showNegative)
                }
            }
            // This commit does not throw if the state has already been saved, but the transaction
            // can then be lost.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
