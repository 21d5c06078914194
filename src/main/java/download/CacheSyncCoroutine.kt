/*
 * Suspending function object that returns the list from contentFacade.getAll(), reached through
 * the DRM session factory; DrmSessionFactory runs it with runBlocking.
 */
package download

import kotlinx.coroutines.CoroutineScope
import app.model.DownloadedRelease

class CacheSyncCoroutine(private val drmSessionFactory: DrmSessionFactory) : suspend (CoroutineScope) -> List<DownloadedRelease> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<DownloadedRelease> {
        return drmSessionFactory.contentFacade.getAll()
    }
}
