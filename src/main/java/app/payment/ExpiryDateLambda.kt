package app.payment

import app.screens.UpdateCardExpiredText
import app.screens.ExpiryValid
import app.screens.PayButtonEnabled
import kotlinx.coroutines.CoroutineScope

    internal class ExpiryDateLambda(
        val viewModel: PaymentViewModel,
        val rawExpiry: String,
        val previousExpiry: String
    ) : suspend (CoroutineScope) -> Unit {
        var normalizedExpiry = ""
        override suspend fun invoke(scope: CoroutineScope) {
            normalizedExpiry = viewModel.formatDigitsFor(previousExpiry, rawExpiry)
            // The expiry is full at four digits, MMYY.
            viewModel.isExpiryFull = normalizedExpiry.length == 4
            val x = viewModel.eventsFlow
            // A slash separates the month digits from the year digits; nothing entered yet shows
            // "__/__", as the card number and CVV show their empty places.
            val expiredText = viewModel.maskOrPad(normalizedExpiry, 0, 2) + "/" + viewModel.maskOrPad(normalizedExpiry, 2, 2)
            x.emit(value = UpdateCardExpiredText(expiredText))
            x.emit(PayButtonEnabled(viewModel.isCardFull && viewModel.isExpiryFull && viewModel.isCvvFull))
            if (normalizedExpiry.length == 4) {
                // The fragment moves the selection to the CVC label on this event.
                x.emit(ExpiryValid)
            }
        }
    }
