package app.util

import kotlin.coroutines.cancellation.CancellationException

object CoroutineUtils {

    /**
     * Runs [block] in the calling coroutine and returns its result.
     */
    suspend fun <T> runSuspending(block: suspend () -> T): T = block()

    /**
     * Runs [block] up to [times] times and returns its first result; the failure of the last
     * attempt reaches the caller.
     */
    suspend fun <T> retry(times: Int = 3, block: suspend () -> T): T {
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            }
        }
        return block()
    }
}
