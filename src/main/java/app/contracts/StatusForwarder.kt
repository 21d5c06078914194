/*
 * Forwards the outcome of a card binding status load to the holder's sink as an ActionLambda on
 * the request. Index 0 casts the argument to CardBindingResponse and passes tag 7, while any other
 * index casts it to PromiseException and passes tag 8.
 */
package app.contracts

import app.callbacks.ActionLambda
import promise.PromiseException
import app.dispatch.SwitchLambda
import com.google.android.gms.cast.tv.internal.q_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.adapters.LoadPipeline
import responses.CardBindingResponse

class StatusForwarder(
    val holder: LoadPipeline,
    val request: SwitchLambda,
    val index: Int,
) : Function1<Object?, Unit> {

    @Override
    override fun invoke(arg: Object?): Unit = when (index) {
        0 -> {
            val response = arg as CardBindingResponse
            (holder.sink as q_2).D(ActionLambda(request, 7, response))
            Unit
        }

        else -> {
            val error = arg as PromiseException
            (holder.sink as q_2).D(ActionLambda(request, 8, error))
            Unit
        }
    }
}
