/*
 * Returns, by kind, either the WebFragment itself as the store owner (0) or a
 * Confirm3DSViewModelFactory built from the activity's application and the fragment's coordinator
 * view model.
 */
package auth.ui

import ui.state.Confirm3DSViewModelFactory

class WebViewModelFactory(
    private val fragment: WebFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return this.fragment
            }
            else -> {
                val app = this.fragment.requireActivity().application
                val coordinator = this.fragment.viewModel.value
                return Confirm3DSViewModelFactory(app, coordinator)
            }
        }
    }
}
