/*
 * Gson-mapped actor list plus two server-sent counts that nothing here checks against the list
 * size.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ActorsSummaryResponse(
    @SerializedName("actors")
    val actors: List<RoleActorRest>?,

    @SerializedName("actors_count")
    val actorsCount: Int?,

    @SerializedName("actors_total_count")
    val actorsTotalCount: Int?
)
