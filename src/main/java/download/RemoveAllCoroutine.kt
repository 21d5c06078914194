/*
 * Runs DownloadKeyCoroutine over the config's content facade on the IO dispatcher and hands back
 * its result unchanged, typed only as Any?.
 */
package download

import app.content.DownloadKeyCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveAllCoroutine(private val config: DownloadConfig) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, DownloadKeyCoroutine(config.contentFacade))
    }
}
