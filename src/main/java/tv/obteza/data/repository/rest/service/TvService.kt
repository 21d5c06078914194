/*
 * Declares the Retrofit calls for live TV channels, favourite toggling, program schedules and the
 * package a channel belongs to. Each is a suspend POST with form-encoded fields that returns a
 * BaseResponse envelope. The favourite add and remove calls declare BaseResponse<Any> because
 * their payload is not typed.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamRest

interface TvService {
    @FormUrlEncoded
    @POST("/v1/agregator/getChannel")
    suspend fun getChannel(@Field("stream_id") streamId: Int): BaseResponse<TvStreamRest>

    @FormUrlEncoded
    @POST("/v1/agregator/getAllTvChannels")
    suspend fun getAllTvChannels(@Field("tab_id") tabId: String): BaseResponse<List<TvStreamRest>>

    @FormUrlEncoded
    @POST("/v1/agregator/addFavChannel")
    suspend fun addFavChannel(@Field("stream_id") streamId: Int): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/v1/agregator/remFavChannel")
    suspend fun remFavChannel(@Field("stream_id") streamId: Int): BaseResponse<Any>

    /**
     * The stream_id[] name with an array makes Retrofit send one stream_id[] field per element, so
     * several channels are covered in one request; null elements are skipped.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getTvScheduleShort")
    suspend fun getTvScheduleShort(
        @Field("timezone") timeZone: String,
        @Field("stream_id[]") streams: Array<Int?>
    ): BaseResponse<List<TvScheduleRest>>

    /**
     * A null endDay drops day_end_utc0 from the form, while stream_id and startDay are always
     * sent.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getTvSchedule")
    suspend fun getTvSchedule(
        @Field("stream_id") streamId: Int,
        @Field("tv_schedule_day_start_utc0") startDay: String,
        @Field("day_end_utc0") endDay: String?
    ): BaseResponse<List<TvScheduleRest>>

    @FormUrlEncoded
    @POST("/v1/agregator/getPackageByChannel")
    suspend fun getPackageByChannel(@Field("stream_id") streamId: Int): BaseResponse<PackageInfoRest>
}
