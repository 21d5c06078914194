/*
 * Shows a TV dialog whose title, message and button labels come from string arguments, then
 * reports the pressed button to the parent fragment manager. A blank or missing title or message
 * hides its view. Blank or missing labels fall back to the submit and cancel resources. Both
 * buttons post under one result key, and only the boolean tells them apart.
 */
package app.tv.dialog

import app.tv.R

import ui.base.ViewBindingFragment
import ui.binding2.FourTextBinding

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

class TvCustomDialogFragment : ViewBindingFragment<FourTextBinding>(CustomDialogBindingInflater) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val title = arguments?.getString("ARG_TITLE")
        val message = arguments?.getString("ARG_MESSAGE")
        val positiveButtonText = arguments?.getString("ARG_POSITIVE_BUTTON_TEXT")
        val negativeButtonText = arguments?.getString("ARG_NEGATIVE_BUTTON_TEXT")
        // A missing arguments bundle gives false and hides the negative button. getBoolean also
        // returns false for an absent key.
        val showNegativeButton = arguments?.getBoolean("ARG_SHOW_NEGATIVE_BUTTON") ?: false

        if (!title.isNullOrBlank()) {
            binding.fourthText.setText(title)
            binding.fourthText.visibility = View.VISIBLE
        } else {
            binding.fourthText.visibility = View.GONE
        }

        if (!message.isNullOrBlank()) {
            binding.firstText.setText(message)
            binding.firstText.visibility = View.VISIBLE
        } else {
            binding.firstText.visibility = View.GONE
        }

        binding.thirdText.setText(positiveButtonText?.takeIf { it.isNotBlank() } ?: getString(R.string.action_submit))
        binding.secondText.visibility = if (showNegativeButton) View.VISIBLE else View.GONE
        // The label is set even while the button is hidden.
        binding.secondText.text = negativeButtonText?.takeIf { it.isNotBlank() } ?: getString(R.string.action_cancel)

        binding.thirdText.setOnClickListener { parentFragmentManager.setFragmentResult("30", bundleOf("31" to true)) }
        binding.secondText.setOnClickListener { parentFragmentManager.setFragmentResult("30", bundleOf("31" to false)) }

        // Focus starts on the negative button when it is visible, otherwise on the positive one,
        // because a hidden view cannot take focus.
        if (showNegativeButton) {
            binding.secondText.requestFocus()
        } else {
            binding.thirdText.requestFocus()
        }
    }
}
