/*
 * Adapts a DispatchingFunction to a one-argument lambda: kind 0 applies it and casts the output to
 * Result, and any other kind takes a Result and passes a kind-0 copy to its chain method.
 */
package app.mapping3

import network.interceptor.DispatchingFunction
import promise.Result

class ChainLambda(
    val transform: DispatchingFunction,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val input: Any? = p1
                return transform.invoke(input) as Result
            }
            else -> {
                val success: Result = p1 as Result
                val delegate: ChainLambda = ChainLambda(transform, 0)
                return success.chain(delegate)
            }
        }
    }
}
