/*
 * Saves a downloaded release as a screen record in the owner's local storage through saveEkScreen,
 * doing the write on the IO dispatcher and returning nothing.
 */
package app.content

import app.model.DownloadedRelease
import app.jalsalia.saveEkScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetLocalCopyLambda(private val owner: ContentFacade, private val chapter: DownloadedRelease) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.localStorage.saveEkScreen(chapter)
        }
    }
}
