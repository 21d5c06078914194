/*
 * Produces, by kind, either the PaymentMethodsFragment itself (0) or, for any other kind, a
 * PaymentViewModel built from the activity's application, the fragment's coordinator view model
 * and the pay metrics from its core component.
 */
package auth.ui

import viewmodels.PaymentViewModel

class ItemsViewModelFactory(
    private val screen: PaymentMethodsFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return this.screen
            }
            else -> {
                val fragment = this.screen
                val app = fragment.requireActivity().application
                val coordinator = fragment.viewModel.value
                val payMetrica = fragment.coreComponent.value.getPayMetrica()
                return PaymentViewModel(app, coordinator, payMetrica, 1)
            }
        }
    }
}
