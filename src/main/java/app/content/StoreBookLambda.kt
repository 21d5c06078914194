/*
 * Writes a full book info record to the repository's local storage through an EkInfoWriter, with
 * the blocking write done on the IO dispatcher.
 */
package app.content

import app.model.EkInfo
import app.jalsalia.EkInfoWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreBookLambda(private val repository: ContentRepository, private val book: EkInfo ) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { EkInfoWriter(repository.localStorage, book).write() }
    }
}
