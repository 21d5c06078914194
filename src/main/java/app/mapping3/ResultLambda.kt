/*
 * Routes promise outcomes to a Dispatcher2 by kind: kind 0 packs the input as a success, kind 1
 * packs a PromiseException as a failure, and both dispatch the packed value; any other kind
 * expects Unit and calls flush instead, and a wrong input type there or for kind 1 throws
 * ClassCastException.
 */
package app.mapping3

import dispatch.Dispatcher2
import packing.ConstraintsPacking
import promise.PromiseException

class ResultLambda(
    val target: Dispatcher2,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val value: Any? = p1
                return target.dispatch(ConstraintsPacking.toSuccess(value))
            }
            1 -> {
                val error: PromiseException = p1 as PromiseException
                return target.dispatch(ConstraintsPacking.toFailure(error))
            }
            else -> {
                p1 as Unit
                return target.flush()
            }
        }
    }
}
