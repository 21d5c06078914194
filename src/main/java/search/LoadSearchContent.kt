/*
 * Searches through the provider's repository and converts the CONTENT-type results to EkMetadata.
 */
package search

import app.content.ContentRemoveJob
import app.mappers.toEkMetadata
import app.model.EkMetadata
import app.model.ContentType2
import kotlinx.coroutines.CoroutineScope
import tv.obteza.tv.app.provider.TvSearchMediaProvider

// Loads search results on the IO dispatcher and keeps only content entries.
class LoadSearchContent(private val provider: TvSearchMediaProvider, private val query: String) : suspend (CoroutineScope) -> List<EkMetadata> {
    /**
     * Filtering runs before mapping, so only CONTENT items reach toEkMetadata. An empty result
     * gives an empty list, and the scope argument plays no part.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        ContentRemoveJob(provider.searchRepository, query).run()
            .filter { it.type == ContentType2.CONTENT }
            .map { it.toEkMetadata() }
}
