/*
 * Fetches the actor summary for one content id through the loader's service, cast to
 * ActorsService, and maps the reply with RemoteMapper(6) into RoleActor entries.
 */
package app.data.remote

import app.model.RoleActor

import app.image.mapResponse
import app.mapping.RemoteMapper
import tv.obteza.data.repository.rest.service.ActorsService

class ActorsSummaryCall(
    private val repository: RetrofitBillingLoader,
    private val contentId: Int,
) {
    suspend operator fun invoke(): List<RoleActor> {
        val dto = (repository.service as ActorsService).getActorsSummary(contentId)
        return dto.mapResponse(RemoteMapper(6))
    }
}
