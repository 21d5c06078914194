/*
 * Declares playback endpoints. getRelease and getReleaseChannel fetch release data for an episode
 * or a stream, getVendorAuth fetches vendor auth data for an episode, and setReleaseSize sends a
 * quality, a size and an optional bitrate for an EP_id. Every method posts form fields and decodes
 * a BaseResponse.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PhoneStreamRest
import tv.obteza.data.models.rest.ReleaseRest
import tv.obteza.data.models.rest.VendorAuthDataRest

interface ReleaseService {
    /**
     * is_download is Boolean? and is sent as "true" or "false" through toString. Like watch_id, it
     * is omitted when null. Both vendor token fields are always sent.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getRelease")
    suspend fun getRelease(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "EP_id") epId: Int,
        @Field(value = "dev_model") devModel: String,
        @Field(value = "dev_type") devType: String,
        @Field(value = "req_quality") reqQuality: String,
        @Field(value = "watch_id") watchId: String?,
        @Field(value = "is_download") isDownload: Boolean?,
        @Field(value = "vendor_access_token") vendorAccessToken: String,
        @Field(value = "vendor_refresh_token") vendorRefreshToken: String
    ): BaseResponse<ReleaseRest>

    /**
     * start_sec and the two air-date strings are passed exactly as given, so callers decide the
     * date format.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getReleaseChannel")
    suspend fun getReleaseChannel(
        @Field(value = "stream_id") streamId: Int,
        @Field(value = "start_sec") startSec: Int,
        @Field(value = "dev_model") devModel: String,
        @Field(value = "dev_type") devType: String,
        @Field(value = "req_quality") reqQuality: String,
        @Field(value = "tv_air_date_start") tvAirStartDate: String,
        @Field(value = "tv_air_date_end") tvAirEndDate: String
    ): BaseResponse<PhoneStreamRest>

    @FormUrlEncoded
    @POST("/v1/agregator/getVendorAuth")
    suspend fun getVendorAuth(
        @Field(value = "EK_id") ekId: Int,
        @Field(value = "EP_id") epId: Int
    ): BaseResponse<VendorAuthDataRest>

    /**
     * size is a Long, and bitrate is a Long? that is omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/setReleaseSize")
    suspend fun setReleaseSize(
        @Field(value = "EP_id") epId: Int,
        @Field(value = "quality") quality: String,
        @Field(value = "size") size: Long,
        @Field(value = "bitrate") bitrate: Long?
    ): BaseResponse<Any?>
}
