/*
 * Displays a description from the fragment arguments as Compose content once the view is created.
 */
package app.ui.compose

import app.scheduling.ContentLambda
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ui.base.ViewBindingFragment
import ui.binding2.ComposeBinding

@AndroidEntryPoint
class ComposeFragment :
    ViewBindingFragment<ComposeBinding>(ComposeBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key fall back to an empty string.
        val description = arguments?.getString("ARG_DESCRIPTION") ?: ""
        ComposeCalls.setContent(binding.compose, ContentLambda(description, 6))
    }
}
