/*
 * Reads the download key from the content facade on the IO dispatcher; DownloadConfig runs it with
 * runBlocking for its AES cache reader and writer.
 */
package download

import app.content.downloadKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReleaseCoroutine(private val config: DownloadConfig) : suspend (CoroutineScope) -> ByteArray {
    override suspend fun invoke(coroutineScope: CoroutineScope): ByteArray {
        return withContext(Dispatchers.IO) { config.contentFacade.downloadKey() }
    }
}
