/*
 * Suspending function object that checks on the IO dispatcher whether the uri has a local copy
 * and, only then, looks up the stored release for that uri and returns its epId.
 */
package download

import android.net.Uri
import app.content.HasLocalCopyLambda
import app.jalsalia.GetDownloadedReleaseByUrlCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachedLengthCoroutine(private val config: DownloadConfig, private val uri: Uri) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Int? {
        if (withContext(Dispatchers.IO, HasLocalCopyLambda(config.contentFacade, uri))) {
            return withContext(Dispatchers.IO) {
                GetDownloadedReleaseByUrlCoroutine(config.contentFacade.localStorage, uri)
            }?.epId
        }

        // -1 marks a uri with no local copy, apart from null, which comes back when the lookup
        // finds no release.
        return -1
    }
}
