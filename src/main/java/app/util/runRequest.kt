package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one REST request, with what it does with the answer, on the IO dispatcher.
 */
suspend fun <T> runRequest(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
