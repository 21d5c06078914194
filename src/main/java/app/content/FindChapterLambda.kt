package app.content

import app.model.Episode
import app.jalsalia.EkInfoLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Episodes of the season whose id is chapterIndex, or of the whole book when chapterIndex is -1
internal class FindChapterLambda(
    private val repository: ContentRepository,
    private val bookId: Int,
    private val chapterIndex: Int,
) : suspend (CoroutineScope) -> List<Episode> {
    override suspend fun invoke(scope: CoroutineScope): List<Episode> {
        val ekInfo = withContext(Dispatchers.IO) {
            EkInfoLoader(repository.localStorage, bookId).load()
        }
        return if (chapterIndex != -1) {
            // A season id with no match gives an empty list, not null; -1 always means the whole
            // book, so seasons are never searched for it.
            ekInfo.seasons.firstOrNull { it.id == chapterIndex }?.episodes ?: emptyList()
        } else {
            ekInfo.episodes
        }
    }
}
