package ui.context

import android.content.Context

class ContextHolder(context: Context) {
    val context: Context = context
    /**
     * Yields this holder itself, built only when first read.
     */
    private val lazyHelper: Lazy<Any?> = lazy { this }
}
