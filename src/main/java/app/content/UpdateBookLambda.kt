/*
 * Persists a screen record to the repository's local storage by running an EkScreenWriter's write
 * on the IO dispatcher, and invoke ignores its scope argument.
 */
package app.content

import app.model.EkScreen
import app.jalsalia.EkScreenWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBookLambda(private val repository: ContentRepository, private val progress: EkScreen) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { EkScreenWriter(repository.localStorage, progress).write() }
    }
}
