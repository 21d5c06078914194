/*
 * Fallback read for a lifecycle-owner local with no provided value; calling it always throws.
 */
package app.lifecycle

import kotlin.jvm.internal.Lambda

object LifecycleOwnerFallback : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        throw IllegalStateException(
            "CompositionLocal LocalLifecycleOwner not present"
        )
    }
}
