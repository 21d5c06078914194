/*
 * Deletes the stored record for one book id from the owner's local storage, running deleteById as
 * a suspend call on the IO dispatcher.
 */
package app.content

import app.jalsalia.deleteById
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearLocalCopyLambda(private val owner: ContentFacade, private val bookId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.localStorage.deleteById(bookId)
        }
    }
}
