/*
 * Wraps one load outcome together with the callback in an ActionLambda and hands it to the
 * holder's sink. Index 0 expects a BaseResponse, and any other index expects a PromiseException.
 */
package app.contracts

import app.callbacks.ActionLambda
import promise.PromiseException
import com.google.android.gms.cast.tv.internal.q_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.adapters.LoadPipeline
import responses.BaseResponse

class FunctionForwarder(
    val holder: LoadPipeline,
    val callback: Function1<*, *>,
    val index: Int,
) : Function1<Object?, Unit> {

    @Override
    override fun invoke(arg: Object?): Unit = when (index) {
        0 -> {
            // An argument of the other type, or a sink that is not a q_2, throws
            // ClassCastException.
            val response = arg as BaseResponse
            (holder.sink as q_2).D(ActionLambda(callback, response))
            Unit
        }

        else -> {
            val error = arg as PromiseException
            (holder.sink as q_2).D(ActionLambda(callback, error))
            Unit
        }
    }
}
