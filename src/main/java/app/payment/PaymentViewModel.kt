/*
 * Decides at start whether to offer the QR payment option and, when it is offered, creates a QR
 * payment, publishes its link and polls its status every three seconds until it reports bought. It
 * then shows a greeting, waits two seconds and closes the screen. Screen updates go out as
 * ScreenState values through eventsFlow, which phoneVerifyFlow also emits into. Keyboard keys are
 * routed by field index to per-field lambdas launched in viewModelScope. paymentOrder and
 * sessionForPayment are set from outside and are read when the QR payment is built and when the
 * card flow runs.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import billing.StoreType
import app.content.BillingRepository
import app.content.PolicyRepository
import app.model.Goods
import app.model.PaymentQrCodeStatus
import app.screens.CloseScreen
import app.screens.ScreenState
import app.screens.ShowGreetings
import app.screens.ShowSbpOption
import app.screens.UpdateQrCode
import app.startup.AppContextUtil
import app.util.CoroutineUtils
import analytics2.ForwardAccountEvent
import analytics2.QrLinkEvent
import analytics2.SearchEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import stats.StatEvent
import ui.base.BaseViewModel

class PaymentViewModel(
    private val policyRepository: PolicyRepository,
    internal val billingRepository: BillingRepository
) : BaseViewModel() {

    /**
     * phoneVerifyFlow dereferences this with !!, so it must be set before that flow runs.
     */
    var sessionForPayment: StoreType? = null
    var paymentOrder: Goods? = null
    /**
     * Created with no replay, so a value emitted before the screen starts collecting is not
     * delivered later.
     */
    val eventsFlow = MutableSharedFlow<ScreenState>()
    val events: SharedFlow<ScreenState> = eventsFlow


    var isCardFull: Boolean = false
    var isExpiryFull: Boolean = false
    var isCvvFull: Boolean = false



    override fun onStart() {
        viewModelScope.launch {
            val features = policyRepository.getFeatureFlags()
            // Polling starts right after the option is shown, in the same coroutine.
            if (features.isSberPay && AppContextUtil.settings().platform != "SBER") {
                eventsFlow.emit(ShowSbpOption(true))
                pollQrPayment()
            } else {
                eventsFlow.emit(ShowSbpOption(false))
            }
        }
    }

    // Показывает QR-код и опрашивает статус оплаты, пока покупка не завершится
    private suspend fun pollQrPayment() {
        CoroutineUtils.runSuspending {
            // A subscription sends only the package id, and a sale or rent sends only the ek id.
            // For example, goodType "RENT" gives pkgId null and epId = ekId. With no paymentOrder,
            // both are null.
            val pkgId = if (paymentOrder?.goodType == "SUBSCRIPTION") paymentOrder?.packageId else null
            val goodType = paymentOrder?.goodType
            val epId = if (goodType == "SALE" || goodType == "RENT") paymentOrder?.ekId else null

            val qrResult = billingRepository.createQrPayment(pkgId, epId)

            val shownOrder = paymentOrder
            SearchEvent.INSTANCE.send(
                "Подписка_QR_Показан",
                block = QrLinkEvent(qrResult.url, shownOrder, null) as suspend StatEvent.() -> Unit
            )
            eventsFlow.emit(UpdateQrCode(qrResult.url))

            // The loop ends only when isBought is true or a call throws. The first status check
            // happens 3 s after the QR code is shown.
            var status = sendAfterDelay(qrResult.token)
            while (status.isBought.not()) {
                status = sendAfterDelay(qrResult.token)
            }

            eventsFlow.emit(ShowGreetings(status.message))
            // Keeps the greeting visible for 2 s before the close event.
            delay(2000)
            val boughtOrder = paymentOrder
            SearchEvent.INSTANCE.send(
                "Подписка_Купил_QR",
                block = ForwardAccountEvent(boughtOrder, null) as suspend StatEvent.() -> Unit
            )
            eventsFlow.emit(CloseScreen())
        }
    }

    private suspend fun sendAfterDelay(token: String): PaymentQrCodeStatus {
        // The wait comes before each query, so every round takes at least 3 s.
        delay(3000)
        val status = billingRepository.checkQrPayment(token)
        return status
    }

    /** The skip button is allowed only while the cancel-paywall flag is on. */
    suspend fun isSkipAvailable(): Boolean = policyRepository.getFeatureFlags().isShowCancelPayWall

    /**
     * Sends a keyboard key to the selected field (0 card number, 1 expiry, else CVV); current is
     * the text the field shows now.
     */
    fun onKeyboardButtonClick(key: String, field: Int, current: String) {
        // 0 selects the card number and 1 the expiry; any other value, including a negative one,
        // goes to the CVV lambda.
        viewModelScope.launch(block = when (field) {
            0 -> CardNumberLambda(this, key, current)
            1 -> ExpiryDateLambda(this, key, current)
            else -> CvvLambda(this, key, current)
        })
    }

    /**
     * Оставляет в строке только цифры и добавляет символ key либо удаляет последний символ при "back".
     */
    fun formatDigitsFor(current: String, key: String): String {
        // For example, current "1234 5" with key "6" gives "123456", and with "back" gives
        // "12345". An empty string with "back" stays empty.
        val digits = current.replace("\\D".toRegex(), "")
        return when (key) {
            "back" -> digits.dropLast(1)
            else -> digits + key
        }
    }

    /**
     * Формирует отображаемое значение с подчеркиваниями.
     */
    fun maskOrPad(value: String, start: Int, length: Int): String {
        // For example, value "123456", start 4, length 4 gives "56__". A negative length makes
        // repeat throw.
        if (value.length <= start) return "_".repeat(length)
        val slice = value.substring(start, minOf(start + length, value.length))
        val underscores = "_".repeat(length - slice.length)
        return slice + underscores
    }

}
