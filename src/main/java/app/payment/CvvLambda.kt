/*
 * Handles one edit of the CVV field the same way as the card number: formatDigitsFor merges the
 * previous and raw input, and isCvvFull turns true at exactly 3 digits. It then emits the masked
 * three-place text, the pay button state from all three full flags and, when full, CvcValid.
 */
package app.payment

import app.screens.CvcValid
import app.screens.PayButtonEnabled
import app.screens.UpdateCvcText
import kotlinx.coroutines.CoroutineScope

    internal class CvvLambda(val viewModel: PaymentViewModel, val rawCvv: String, val previousCvv: String) : suspend (CoroutineScope) -> Unit {
        var normalizedCvv = ""

        override suspend fun invoke(scope: CoroutineScope) {
            normalizedCvv = viewModel.formatDigitsFor(previousCvv, rawCvv)
            viewModel.isCvvFull = normalizedCvv.length == 3
            val newCvv = viewModel.maskOrPad(normalizedCvv, 0, 3)
            viewModel.eventsFlow.emit(UpdateCvcText(newCvv))
            viewModel.eventsFlow.emit(PayButtonEnabled(viewModel.isCardFull && viewModel.isExpiryFull && viewModel.isCvvFull))
            if (normalizedCvv.length == 3) {
                viewModel.eventsFlow.emit(CvcValid)
            }
        }
    }
