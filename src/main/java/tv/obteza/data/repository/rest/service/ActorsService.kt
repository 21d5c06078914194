/*
 * Declares the Retrofit calls for actors: fetching details and summaries, paging actors of a role
 * type, and adding, listing and removing favourites. Each call is a suspend, form-encoded POST, so
 * it must run inside a coroutine, and its reply is parsed into a BaseResponse of the declared
 * payload type. The nullable page_number and other_profile_id parameters are left out of the form
 * entirely when null, because Retrofit skips null @Field values. The add and remove calls declare
 * an Any payload, so nothing structured is read from their replies.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import tv.obteza.data.models.rest.ActorInfoRest
import tv.obteza.data.models.rest.ActorsSummaryResponse
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.RoleActorRest

/****
 *
 * Сервис работы с актёрами.
 *
 */
interface ActorsService {

    /****
     *
     * Получение информации об актёре.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getActorInfo")
    suspend fun getActorInfo(
        @Field("actor_id")
        actorId: Int
    ): BaseResponse<ActorInfoRest>

    /**
     * Fetches the actor summary keyed by EK_id rather than actor_id, the same key listActorsOfType
     * uses when paging actors by role type.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getActorsSummary")
    suspend fun getActorsSummary(
        @Field("EK_id")
        ekId: Int
    ): BaseResponse<ActorsSummaryResponse>

    /****
     *
     * Получение списка актёров-Х.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/listActorsOfType")
    suspend fun listActorsOfType(
        @Field("EK_id")
        ekId: Int,
        @Field("actor_role_type")
        actorRoleType: String,
        @Field("page_number")
        pageNumber: Int?,
        @Field("limit")
        limit: Int
    ): BaseResponse<List<RoleActorRest>>

    /****
     *
     * Добавление актёра в избранное.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/addFavouriteActor")
    suspend fun addFavouriteActor(
        @Field("actor_id")
        actorId: Int
    ): BaseResponse<Any>

    /****
     *
     * Получение списка избранных актёров.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/listFavouriteActors")
    suspend fun listFavouriteActors(
        @Field("other_profile_id")
        otherProfileId: Int?,
        @Field("page_number")
        pageNumber: Int?,
        @Field("limit")
        limit: Int
    ): BaseResponse<List<RoleActorRest>>

    /****
     *
     * Удаление актёра из избранного.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/remFavouriteActor")
    suspend fun remFavouriteActor(
        @Field("actor_id")
        actorId: Int
    ): BaseResponse<Any>
}
