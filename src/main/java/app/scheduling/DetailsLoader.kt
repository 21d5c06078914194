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
            owner.contentRepository.fetchPage(id)
        } catch (e: ClientException) {
            owner.contentRepository.prefetchPage(id)
            owner.contentRepository.fetchPage(id)
        }
        val actors = owner.actorsRepository
            .fetchActors(id)
            .joinToString(" , ") { it.actorName }
        // Owner fields are set before emitting.
        owner.selectedItem = result
        owner.pendingQuery = actors
        owner.eventChannel.emit(UpdateAboutContentEkInfo(result, actors))
    }
}
