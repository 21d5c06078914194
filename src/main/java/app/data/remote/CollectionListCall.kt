package app.data.remote

import app.image.mapResponse
import app.jalsalia.RealmActionDispatcher
import tv.obteza.data.repository.rest.service.RecBlockService

class CollectionListCall(
    private val repository: RecBlockRepository,
    private val collectionType: Int,
    private val cursor: String?,
) {
    suspend operator fun invoke(): Envelope<List<PosterPair>, GenericError> {
        // A null cursor is sent as "0", but the mapper still receives the original, possibly null,
        // cursor.
        val scrollState = cursor ?: "0"
        val dto = (repository.service as RecBlockService).listCollection(collectionType, scrollState, 20)
        return dto.mapResponse(RealmActionDispatcher(repository, 4, cursor))
    }
}
