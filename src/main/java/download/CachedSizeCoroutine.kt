/*
 * Yields the epId of the stored release for a uri, read on the IO dispatcher, and
 * DownloadCacheManager.getCache turns that result into its cache folder key.
 */
package download

import android.net.Uri
import app.content.HasLocalCopyLambda
import app.jalsalia.GetDownloadedReleaseByUrlCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachedSizeCoroutine(private val cacheManager: DownloadCacheManager, private val uri: Uri) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Int? {
        if (withContext(Dispatchers.IO, HasLocalCopyLambda(cacheManager.contentFacade, uri))) {
            val download = withContext(Dispatchers.IO) {
                GetDownloadedReleaseByUrlCoroutine(cacheManager.contentFacade.localStorage, uri)
            }
            return download?.epId
        }

        // Each uri without a local copy gets -1, so all of them share one folder key in getCache;
        // a lookup that returns null becomes "null" there.
        return -1
    }
}
