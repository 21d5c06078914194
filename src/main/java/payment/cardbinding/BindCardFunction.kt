/*
 * Runs the two network steps of binding a new card as promise-returning functions that share one
 * BindCardSession. Mode 0 takes encrypted card data and sends a binding request; any other mode
 * takes a PaymentBinding and sends a verification request for its binding id. Both steps check the
 * session's cancellation first and, if it is cancelled, return a rejected promise with code 5
 * instead of calling the network. Each request gets an analytics event, created before the call
 * and attached to the returned promise.
 */
package payment.cardbinding

import app.bridge.wrapper.RealmMediator
import app.jobs.ReferenceInvoker
import com.google.android.gms.cast.tv.internal.q_2
import config.BindingConfig
import datasource.NetworkDataSource
import kotlin.jvm.internal.Lambda
import network.interceptor.AnalyticsEventMapper
import network.interceptor.CardBindingResponse
import network.interceptor.NewCardBindingRequest
import network.interceptor.PaymentBinding
import network.interceptor.PaymentException
import network.interceptor.PaymentRequest
import network.interceptor.ResponseParser
import promise.BasePromise
import promise.Responses

/** Mode 0 sends the encrypted card for binding; any other mode starts verification of the binding. */
class BindCardFunction(val binding: BindCardSession, val mode: Int) : Lambda<BasePromise<*>>(1), Function1<Any, BasePromise<*>> {
    override fun invoke(p1: Any): BasePromise<*> {
        return when (mode) {
            0 -> {
                // The cast assumes mode 0 is only given EncryptedCardData; any other argument
                // throws ClassCastException.
                val cryptogram = p1 as EncryptedCardData
                val clientId = (binding.config as BindingConfig).clientId
                // Checking before the request means a cancelled session causes no network traffic.
                if (binding.isCancelled()) {
                    Responses.error<PaymentBinding>(PaymentException("Card binding operation cancelled", 5))
                } else {
                    val keyId = cryptogram.keyId
                    val cryptogram2 = cryptogram.cipher
                    val method = binding.bindingType
                    // The config's clientId is sent in the apiVersion field, together with the
                    // session id, the cryptogram's key id and cipher, and the session's binding
                    // type.
                    val paymentBindingRequest = NewCardBindingRequest(apiVersion = clientId, sessionString = binding.sessionId, keyId = keyId, cryptogram = cryptogram2, method = method)
                    val startedEvent = AnalyticsEventMapper.createEvent("bind_new_card_binding_started")
                    // The response is parsed through a reference to fromJsonItem on
                    // PaymentBinding's JSON parser.
                    val result = ((binding.mediator as RealmMediator).dataSource as NetworkDataSource).mapDataSource(paymentBindingRequest, ReferenceInvoker(1, PaymentBinding.jsonParser, CardBindingResponse::class.java, "fromJsonItem", "fromJsonItem(Lcom/yandex/xplat/common/JSONItem;)Lcom/yandex/xplat/common/Result;", 0, 20))
                    // The same promise is returned unchanged after the started event is attached
                    // to it.
                    startedEvent.track(result)
                    result
                }
            }

            else -> {
                val paymentBinding = p1 as PaymentBinding
                if (binding.isCancelled()) {
                    Responses.error<PaymentBinding>(PaymentException("Card binding operation cancelled", 5))
                } else {
                    // The completion event for the binding step is reported at once, because
                    // reaching this branch means a PaymentBinding was received.
                    AnalyticsEventMapper.createEvent("bind_new_card_binding_complete").report()
                    val bindingId = paymentBinding.bindingId
                    val paymentRequest = PaymentRequest(bindingId = bindingId)
                    val verifyEvent = AnalyticsEventMapper.createEvent("bind_new_card_verify_start")
                    // Verification goes through a different data source from mode 0, reached via
                    // the session's statusMapper, and uses the bind-card response parser.
                    val result = ((binding.statusMapper as q_2).b as NetworkDataSource).mapDataSource(paymentRequest, ResponseParser.BIND_CARD_RESPONSE)
                    verifyEvent.track(result)
                    result
                }
            }
        }
    }
}
