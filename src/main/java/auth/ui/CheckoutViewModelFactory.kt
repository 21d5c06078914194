/*
 * Acts as one no-argument producer whose kind, fixed at construction, picks the result for a
 * CheckoutFragment: 0 gives a store owner from ScreenUtils, 1 posts CloseCommand and returns Unit,
 * 2 gives the fragment itself, and any other kind builds a CheckoutFactory. Callers must cast the
 * Any result to what they expect.
 */
package auth.ui

import api.PaySdk
import commands.CloseCommand
import util.ScreenUtils
import viewmodels.CheckoutFactory

class CheckoutViewModelFactory(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ScreenUtils.ownerOf(fragment)
            }
            1 -> {
                fragment.requireViewModel().mainViewModel.events.post(CloseCommand)
                return Unit
            }
            2 -> {
                return fragment
            }
            else -> {
                val app = fragment.requireActivity().application
                val activity = fragment.requireActivity()
                val locale = ScreenUtils.currentLocale(activity)
                val coordinator = fragment.viewModel.value
                // The factory can be built only once PaySdk.instance is set; otherwise this throws
                // IllegalStateException.
                val sdk = PaySdk.instance
                    ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                val paymentsConfig = sdk.component().paymentsConfig.value
                val merchantData = fragment.sessionState.value.merchantData
                val payMetrica = fragment.coreComponent.value.getPayMetrica()
                return CheckoutFactory(app, locale, coordinator, paymentsConfig, merchantData, payMetrica)
            }
        }
    }
}
