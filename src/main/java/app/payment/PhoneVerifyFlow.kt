/*
 * Strips non-digits from the expiry, card number and CVV and builds a card cryptogram from them on
 * the IO dispatcher, using the view model's session and order. It then emits OpenBuyProgressScreen
 * with the resulting token and test flag. Any throwable in that step emits PhoneVerifyError
 * instead, and with no paymentOrder nothing is emitted.
 */
package app.payment

import app.screens.OpenBuyProgressScreen
import app.screens.PhoneVerifyError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneVerifyFlow(
    expiry: String,
    cvv: String,
    cardNumber: String,
    vm: PaymentViewModel,
) {

    val expiryDigits = expiry.replace("\\D".toRegex(), "")
    val cardNumberExtracted = cardNumber.replace("\\D".toRegex(), "")
    val cvvExtracted = cvv.replace("\\D".toRegex(), "")
    vm.paymentOrder?.let {
        try {
            // CardCryptogramLambda runs on the IO dispatcher and returns the token and the test flag.
            val (bbToken, bbIsTest) = withContext(Dispatchers.IO) {
                // An unset sessionForPayment throws here, and the catch turns that into
                // PhoneVerifyError.
                CardCryptogramLambda(
                    vm.sessionForPayment!!,
                    expiryDigits,
                    cardNumberExtracted,
                    it,
                    vm,
                    cvvExtracted
                )(this)
            }
            vm.eventsFlow.emit(
                OpenBuyProgressScreen(
                    bbToken,
                    isTest = bbIsTest
                )
            )
        } catch (e: Throwable) {
            vm.eventsFlow.emit(PhoneVerifyError())
        }
    }
}
