/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. Kind 0 treats the argument as
 * a card id holder, and any other kind treats it as a PromiseException. Both branches read the
 * holder, provider and pipeline from the shared DrmExtra state. Each builds a StorageInfoProvider
 * from them plus the branch's result and hands it to the state's target through D. A
 * ClassCastException is thrown if the argument or a state field has another type.
 */
package app.network2

import W4.a_2
import app.adapters.LoadPipeline
import app.dispatch.DrmExtra
import app.parcel.CardId
import com.google.android.gms.cast.tv.internal.q_2
import errors.MessageException
import factories.ActivityViewModelFactories
import network.interceptor.PaymentException
import payment.cardbinding.CardIdHolder
import promise.PromiseException
import storage.StorageInfoProvider
import store.ViewModelComponentProvider
import kotlin.jvm.internal.Ref

class ResponseHandler(
    val state: DrmExtra,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // The holder's card id is wrapped in a CardId and becomes the value passed on.
            0 -> {
                val cardIdHolder = p1 as CardIdHolder
                val cardId = CardId(cardIdHolder.cardId)
                val holder = state.holder as Ref.ObjectRef<*>
                val provider = state.provider as ViewModelComponentProvider<*>
                val pipeline = state.pipeline as LoadPipeline<*>
                val sip = StorageInfoProvider(
                    cardId,
                    provider,
                    pipeline,
                    holder as Ref.ObjectRef<Any>,
                    1,
                )
                (state.target as q_2).D(sip)
                return Unit
            }
            else -> {
                val promiseException = p1 as PromiseException
                // Error code 5 passes no result on; other errors are wrapped as failures
                val result = if (promiseException is PaymentException && promiseException.errorCode == 5) {
                    null
                } else {
                    // Unauthorized errors are replaced by a MessageException with fixed text, so
                    // the original exception is not carried forward.
                    if (ActivityViewModelFactories.isUnauthorized(promiseException)) {
                        a_2.m(MessageException("Unauthorized"))
                    } else {
                        a_2.m(promiseException)
                    }
                }
                val holder = state.holder as Ref.ObjectRef<*>
                val provider = state.provider as ViewModelComponentProvider<*>
                val pipeline = state.pipeline as LoadPipeline<*>
                val sip = StorageInfoProvider(
                    result,
                    provider,
                    pipeline,
                    holder as Ref.ObjectRef<Any>,
                    1,
                )
                (state.target as q_2).D(sip)
                return Unit
            }
        }
    }
}
