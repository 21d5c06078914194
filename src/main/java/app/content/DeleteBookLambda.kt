/*
 * Writes a downloaded book's info to the owner's local storage through saveEkInfo, with the
 * blocking write moved onto the IO dispatcher.
 */
package app.content

import app.model.DownloadedEkInfo
import app.jalsalia.saveEkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteBookLambda(private val owner: ContentFacade, private val book: DownloadedEkInfo) :
    suspend (CoroutineScope) -> Unit {
    /**
     * invoke ignores its scope argument and suspends until the block passed to withContext
     * returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.localStorage.saveEkInfo(book)
        }
    }
}
