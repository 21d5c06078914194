/*
 * Returns contentFacade.getAll(), reached through a DownloadKeysHelper, as a suspending function
 * object taking a scope.
 */
package download

import kotlinx.coroutines.CoroutineScope
import app.model.DownloadedRelease

class DownloadIndexCoroutine(private val composeContent: DownloadKeysHelper) : suspend (CoroutineScope) -> List<DownloadedRelease> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<DownloadedRelease> = composeContent.contentFacade.getAll()
}
