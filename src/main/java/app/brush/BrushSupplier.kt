package app.brush

import kotlin.jvm.internal.Lambda

class ForegroundStyleSupplier(
    val style: ForegroundStyle,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    // Kind 0 yields the style's alpha, any other kind yields the style itself
    override fun invoke(): Any? {
        return when (kind) {
            0 -> style.alpha
            else -> style
        }
    }
}
