/*
 * Persists one episode's data to local storage by handing it to an EkMetadataWriter and calling
 * write, with the write moved onto the IO dispatcher.
 */
package app.content

import app.model.Episode
import app.jalsalia.EkMetadataWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveProgressLambda(private val repository: ContentRepository, private val progress: Episode) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { EkMetadataWriter(repository.localStorage, progress).write() }
    }
}
