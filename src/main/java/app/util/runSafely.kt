package app.util

import io.sentry.android.core.SentryLogcatAdapter

/**
 * Runs [block]; a failure is logged and ends the block, and the caller goes on.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        SentryLogcatAdapter.e("runSafely", "error", e)
    }
}
