/*
 * A one-argument callback whose behaviour is fixed by branch. Branch 0 handles a card selection
 * tap by reporting it and dispatching a payment refresh. Any other branch publishes avatar state
 * to the CheckoutViewModel.
 */
package ui.state

import app.analytics.CardSelectionTappedEvent
import app.contracts.DownloadSession
import app.dispatch3.PaymentRefresh
import bindcard.AvatarReady
import bindcard.AvatarState
import kotlin.jvm.internal.Lambda

internal class PaymentCallback(
    private val viewModel: CheckoutViewModel,
    private val branch: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                viewModel.metrica.report(CardSelectionTappedEvent.CARD_SELECTION_TAPPED)
                viewModel.paymentStore.dispatch(PaymentRefresh)
            }
            else -> {
                // For a ready avatar, the global session must exist; its result gets the method
                // icon only when the method is disabled, and null otherwise.
                if (p1 is AvatarReady) {
                    val instance = DownloadSession.instance
                        ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                    val method = p1.method
                    val icon = if (!method.enabled)
                        method.icon
                    else {
                        null
                    }
                    instance.result.postValue(icon)
                }
                // p1 must be an AvatarState or the cast throws; both posts are delivered later on
                // the main thread.
                viewModel.avatarState.postValue(p1 as AvatarState)
            }
        }
    }
}
