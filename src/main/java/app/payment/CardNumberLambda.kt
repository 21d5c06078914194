/*
 * Handles one edit of the card number field: formatDigitsFor merges the previous and raw input,
 * and isCardFull turns true at exactly 16 digits. It then emits the shown text, the pay button
 * state from all three full flags and, at 16 digits, CardNumberValid, in that order.
 */
package app.payment

import app.screens.CardNumberValid
import app.screens.PayButtonEnabled
import app.screens.UpdateCardNumberText
import kotlinx.coroutines.CoroutineScope

    internal class CardNumberLambda(
        val viewModel: PaymentViewModel,
        val rawCardNumber: String,
        val previousCardNumber: String
    ) : suspend (CoroutineScope) -> Unit {
        var normalizedCardNumber = ""
        override suspend fun invoke(scope: CoroutineScope) {
            normalizedCardNumber = viewModel.formatDigitsFor(previousCardNumber, rawCardNumber)
            viewModel.isCardFull = normalizedCardNumber.length == 16
            // Four groups of four digits separated by spaces
            val formatted = (0 until 4).fold("") { acc, i -> acc + viewModel.maskOrPad(normalizedCardNumber, i * 4, 4) + " " }
            viewModel.eventsFlow.emit(UpdateCardNumberText(formatted.trim()))
            viewModel.eventsFlow.emit(PayButtonEnabled(viewModel.isCardFull && viewModel.isExpiryFull && viewModel.isCvvFull))
            if (normalizedCardNumber.length == 16) {
                viewModel.eventsFlow.emit(CardNumberValid)
            }
        }
    }
