/*
 * Provides a zero-argument function whose invoke does nothing, with seven shared instances that
 * differ only in variant.
 */
package app.ui.input

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoOpAction(
    arity: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(arity), Function0<Unit> {

    /**
     * Neither variant nor arity affects the call, so every instance behaves the same.
     */
    override fun invoke() {}

    companion object {
        @JvmField val NO_OP_FIRST: NoOpAction = NoOpAction(0, 0)
        @JvmField val NO_OP_SECOND: NoOpAction = NoOpAction(0, 1)
        @JvmField val NO_OP_THIRD: NoOpAction = NoOpAction(0, 2)
        @JvmField val NO_OP_FOURTH: NoOpAction = NoOpAction(0, 3)
        @JvmField val NO_OP_FIFTH: NoOpAction = NoOpAction(0, 4)
        @JvmField val NO_OP_SIXTH: NoOpAction = NoOpAction(0, 5)
        @JvmField val NO_OP_SEVENTH: NoOpAction = NoOpAction(0, 6)
    }
}
