/*
 * Reports whether a downloaded release is stored locally for the given uri.
 */
package app.content

import android.net.Uri
import app.jalsalia.GetDownloadedReleaseByUrlCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HasLocalCopyLambda(private val owner: ContentFacade, private val uri: Uri) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The lookup runs on the IO dispatcher, and any non-null result counts as present, so a
        // null from GetDownloadedReleaseByUrlCoroutine yields false.
        return withContext(Dispatchers.IO) {
            GetDownloadedReleaseByUrlCoroutine(owner.localStorage, uri)
        } != null
    }
}
