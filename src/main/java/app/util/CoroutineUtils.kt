package app.util

object CoroutineUtils {

    /**
     * Runs [block] in the calling coroutine and returns its result.
     */
    suspend fun <T> runSuspending(block: suspend () -> T): T = block()
}
