package app.data.remote

import app.image.mapResponse
import app.player.DispatchLambda
import tv.obteza.data.repository.rest.service.RecBlockService

class CollectionsCall(
    private val repository: RecBlockRepository,
    private val contentId: String,
) {
    suspend operator fun invoke(): Envelope<List<CollectionEntity>, GenericError> {
        // Passes 20 for both numeric arguments. Mapping goes through DispatchLambda with this
        // repository.
        val dto = (repository.service as RecBlockService).getCollections(contentId, 20, 20)
        return dto.mapResponse(DispatchLambda(repository, 12))
    }
}
