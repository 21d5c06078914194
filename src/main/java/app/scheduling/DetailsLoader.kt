/*
 * Loads the page data and actor names for an entry, stores both on the owner as the current
 * details, then emits them.
 */
package app.scheduling

import app.error.ClientException
import app.model.EkMetadata
import ui.action.UpdateAboutContentEkInfo

class DetailsLoader(
    private val owner: SearchViewModel,
    private val query: EkMetadata,
) {
    suspend operator fun invoke() {
        val id = query.id
        val result = try {
            owner.contentRepository.fetchPageSuspend(id)
        } catch (e: ClientException) {
            owner.contentRepository.prefetchPage(id)
            owner.contentRepository.fetchPageSuspend(id)
        }
        val actors = owner.actorsRepository
            .fetchActors(id)
            .joinToString(" , ") { it.actorName }
        owner.curEkInfo = result
        owner.curActors = actors
        owner.events.emit(UpdateAboutContentEkInfo(result, actors))
    }
}
