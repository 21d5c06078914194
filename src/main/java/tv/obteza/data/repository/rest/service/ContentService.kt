/*
 * Declares endpoints for catalogue items: favourites and watch-later toggles, viewing events, item
 * info, similar lists, channel archives and seasons. Every method posts form fields and returns a
 * BaseResponse. RB_id is optional wherever it appears and is dropped from the form when null.
 * Paged lists take page_number and limit as Ints.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.EkInfoRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.SeasonRest

interface ContentService {

    /**
     * The add and remove methods for favourites and watch-later all send this same EK_id plus
     * optional RB_id pair.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/addFavourite")
    suspend fun addFavourite(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/addWatchLater")
    suspend fun addWatchLater(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/eventEKOpened")
    suspend fun eventEkOpened(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?
    ): BaseResponse<Any?>

    /**
     * Every position and length is a plain Int with no unit fixed here. watch_status and watch_id
     * are required strings, so all eight fields are always sent.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/eventWatchFinish")
    suspend fun eventWatchFinish(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "EP_id") epId: Int,
        @Field(value = "watch_duration") watchDuration: Int,
        @Field(value = "watch_start_pos") watchStartPos: Int,
        @Field(value = "watch_end_pos") watchEndPos: Int,
        @Field(value = "watch_EK_length") watchEkLength: Int,
        @Field(value = "watch_status") watchStatus: String,
        @Field(value = "watch_id") watchId: String
    ): BaseResponse<Any?>

    /**
     * Takes the same kind of caller-built watch_id string as eventWatchFinish, together with the
     * EK_id and EP_id pair.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/eventWatchStarting")
    suspend fun eventWatchStarting(
        @Field(value = "watch_id") watchId: String,
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "EP_id") epId: Int
    ): BaseResponse<Any?>

    /**
     * Uses a /v2 path and decodes into EkInfoRest.
     */
    @FormUrlEncoded
    @POST("/v2/agregator/getEKInfo")
    suspend fun getEkInfo(
        @Field(value = "EK_id") ekId: Int
    ): BaseResponse<EkInfoRest>

    @FormUrlEncoded
    @POST("/v1/agregator/listSimilar")
    suspend fun getListSimilar(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "page_number") pageNumber: Int,
        @Field(value = "limit") limit: Int
    ): BaseResponse<List<EkMetadataRest>>

    @FormUrlEncoded
    @POST("/v1/agregator/listSimilarAfterWatch")
    suspend fun getListSimilarAfterWatch(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "page_number") pageNumber: Int,
        @Field(value = "limit") limit: Int
    ): BaseResponse<List<EkMetadataRest>>

    /**
     * The Kotlin parameter is named ekId but is sent under stream_id.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/listTvChannelArchive")
    suspend fun getListTvChannelArchive(
        @Field(value = "stream_id") ekId: Int,
        @Field(value = "page_number") pageNumber: Int,
        @Field(value = "limit") limit: Int
    ): BaseResponse<List<EkMetadataRest>>

    /**
     * Finds a season from one episode id, while getSeasonEpisodes below needs both EK_id and
     * season_id. Both use /v2 paths and return SeasonRest.
     */
    @FormUrlEncoded
    @POST("/v2/agregator/getSeasonByEpisodeId")
    suspend fun getSeasonByEpisodeId(
        @Field(value = "EP_id") epId: Int
    ): BaseResponse<SeasonRest>

    @FormUrlEncoded
    @POST("/v2/agregator/getSeasonEpisodes")
    suspend fun getSeasonEpisodes(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "season_id") seasonId: Int
    ): BaseResponse<SeasonRest>

    @FormUrlEncoded
    @POST("/v1/agregator/remFavourite")
    suspend fun remFavourite(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/remWatchLater")
    suspend fun remWatchLater(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "RB_id") rbId: Int?
    ): BaseResponse<Any?>
}
