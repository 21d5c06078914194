/*
 * Runs a decay animation from 0 using the fling velocity along the scroll axis, with
 * FlingStepLambda handling each animation step for the scroll session. invoke creates a fresh
 * instance through create, stores the session as scope and runs invokeSuspend. label 0 starts the
 * animation, label 1 resumes after it has suspended, and any other label throws.
 */
package app.dispatch

import anim.AnimVector
import anim.DecayMotion
import anim.MotionState
import anim.TypeConverters
import anim.VectorFactories
import coroutine.SuspendLambdaBase
import intrinsics.CoroutineState
import physics.DecayDefaults
import runner.AnimationRunner
import state.BlockAdapter
import support.ResultChecks
import kotlin.coroutines.Continuation

// Runs a decay animation that starts from the fling velocity along the scroll axis.
class FloatAnimationLambda(
    @JvmField val host: ScrollingState,
    @JvmField val duration: Long,
    @JvmField val ref: kotlin.jvm.internal.w_2,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val duration = this.duration
        val ref = this.ref
        // A fresh instance is made for each invocation so that label and scope are never shared
        // between runs.
        val lambda = FloatAnimationLambda(host, duration, ref, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ScrollSession, p2 as Continuation<*>) as FloatAnimationLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption the animation has already ended, so only the result's failure is
            // checked.
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scrollScope = scope as ScrollSession
            val host = this.host
            val axisVelocity: Float = host.velocityToFloat(duration)
            val recBlockSource = FlingStepLambda(ref, host, scrollScope, 0)
            // label is set before the run so that a resume after suspension takes the label 1
            // branch.
            this.label = 1
            val decaySpec = DecayDefaults.defaultDecay()
            val converter = TypeConverters.floatConverter
            val start = 0.0f
            val velocity = axisVelocity
            val zero = 0.0f
            val vectorFactory = VectorFactories.createVector
            var vector = vectorFactory.invoke(zero) as AnimVector?
            if (vector == null) {
                // If the factory gives no vector for 0, a new instance is built from the vector
                // for the start value.
                vector = (vectorFactory.invoke(start) as AnimVector).newInstance()
            }
            val animation = DecayMotion(decaySpec, converter, start, velocity, vector)
            // 0x38 and 4 equals 0, so vector is passed, never null.
            val motionState = MotionState(converter, start, if ((0x38 and 4) != 0) null else vector, Long.MIN_VALUE, Long.MIN_VALUE, false)
            var outcome = AnimationRunner.run(motionState, animation, Long.MIN_VALUE, BlockAdapter(recBlockSource), this)
            val marker = CoroutineState.COROUTINE_SUSPENDED
            // Any result other than the suspension marker becomes Unit. The method returns
            // COROUTINE_SUSPENDED only when the run suspended.
            if (outcome !== marker) {
                outcome = Unit
            }
            if ((if (outcome !== marker) Unit else outcome) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
