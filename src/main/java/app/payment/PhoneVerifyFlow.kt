package app.payment

import app.screens.OpenBuyProgressScreen
import app.screens.PhoneVerifyError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneVerifyFlow(
    phone: String,
    code: String,
    cardNumber: String,
    vm: PaymentViewModel,
) {

    val phoneDigits = phone.replace("\\D".toRegex(), "")
    val cardNumberExtracted = cardNumber.replace("\\D".toRegex(), "")
    val codeExtracted = code.replace("\\D".toRegex(), "")
    // With no paymentOrder, nothing is emitted at all.
    vm.paymentOrder?.let {
        // Any failure, including the NullPointerException from a null sessionForPayment, becomes
        // PhoneVerifyError.
        try {
            // DownFile runs on the IO dispatcher and returns the token and the test flag.
            val (bbToken, bbIsTest) = withContext(Dispatchers.IO) {
                DownFile(
                    vm.sessionForPayment!!,
                    cardNumberExtracted,
                    phoneDigits,
                    it,
                    vm,
                    codeExtracted
                )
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
