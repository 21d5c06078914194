/*
 * Sends the outcome of a load that returns an ExtraResponse to the holder's sink. On index 0 a
 * CallbackActionLambda with the request and 4 is sent. Otherwise the PromiseException is passed
 * first, in an ActionLambda with 11 and then the request.
 */
package app.contracts

import app.callbacks.ActionLambda
import actions.CallbackActionLambda
import promise.PromiseException
import app.dispatch.CallbackLambda
import com.google.android.gms.cast.tv.internal.q_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.adapters.LoadPipeline
import responses.ExtraResponse

class VoidForwarder(
    val holder: LoadPipeline,
    val request: CallbackLambda,
    val index: Int,
) : Function1<Object?, Unit> {

    @Override
    override fun invoke(arg: Object?): Unit = when (index) {
        0 -> {
            // The cast only checks the type; the response itself is never forwarded.
            arg as ExtraResponse
            (holder.sink as q_2).D(CallbackActionLambda(request, 4))
            Unit
        }

        else -> {
            val error = arg as PromiseException
            (holder.sink as q_2).D(ActionLambda(error, 11, request))
            Unit
        }
    }
}
