package download

import app.content.DownloadKeyCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the same download key step on the IO dispatcher as the remove-all step.
 */
class ReleaseCoroutine(private val config: DownloadConfig) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, DownloadKeyCoroutine(config.contentFacade))
    }
}
