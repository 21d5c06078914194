/*
 * Returns contentFacade.getAllDownloads(), reached through the MediaHostResolver, as a suspending
 * function object taking a scope.
 */
package download

import kotlinx.coroutines.CoroutineScope
import app.model.DownloadedRelease

class ResolverCoroutine(private val resolver: MediaHostResolver) : suspend (CoroutineScope) -> List<DownloadedRelease> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<DownloadedRelease> = resolver.contentFacade.getAllDownloads()
}
