package search

import app.content.ContentRemoveJob
import app.model.ContentType2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.toLeanback
import tv.obteza.tv.app.provider.TvSearchMediaProvider

// Loads search results on the IO dispatcher and keeps only content entries.
class LoadSearchContent(private val provider: TvSearchMediaProvider, private val query: String) {
    /**
     * Only the repository call runs on the IO dispatcher; filtering and mapping run on the
     * caller's context after it returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        withContext(Dispatchers.IO, ContentRemoveJob(provider.searchRepository, query))
            .filter { it.type == ContentType2.CONTENT }
            .map { it.toLeanback() }
}
