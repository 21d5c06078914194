/*
 * Declares endpoints for subscription packages: paywall lists, package info, collections, TV
 * channels and paged package contents. Every method posts form fields and decodes a BaseResponse.
 * getCancelPayWalls, getEkPackages and getPayWalls share EkPackagesRest as their payload type.
 * listEkPackage pages with a cursor string rather than a page number.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.EkPackagesRest
import tv.obteza.data.models.rest.GetPackageCollectionResponse
import tv.obteza.data.models.rest.GetTvPackageChannelsResponse
import tv.obteza.data.models.rest.ListEkPackageResponse
import tv.obteza.data.models.rest.PackageInfoRest

interface PackageService {
    @FormUrlEncoded
    @POST("/v1/agregator/getCancelPaywalls")
    suspend fun getCancelPayWalls(
        @Field(value = "package_id") packageId: Int
    ): BaseResponse<EkPackagesRest>

    @FormUrlEncoded
    @POST("/v1/agregator/getEkPackages")
    suspend fun getEkPackages(
        @Field(value = "type") type: String
    ): BaseResponse<EkPackagesRest>

    @FormUrlEncoded
    @POST("/v1/agregator/getPackageCollections")
    suspend fun getPackageCollections(
        @Field(value = "package_id") packageId: Int,
        @Field(value = "limit") limit: Int
    ): BaseResponse<GetPackageCollectionResponse>

    @FormUrlEncoded
    @POST("/v1/agregator/getPackageInfoById")
    suspend fun getPackageInfoById(
        @Field(value = "package_id") packageId: Int
    ): BaseResponse<PackageInfoRest>

    /**
     * campaign is String? and is left out when null, so the request can go with no fields at all.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getPaywalls")
    suspend fun getPayWalls(
        @Field(value = "campaign") campaign: String?
    ): BaseResponse<EkPackagesRest>

    /**
     * The parameter is named packageId but is sent under tv_package_id.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getTvPackageChannels")
    suspend fun getTvPackageChannels(
        @Field(value = "tv_package_id") packageId: Int
    ): BaseResponse<GetTvPackageChannelsResponse>

    @FormUrlEncoded
    @POST("/v1/agregator/listEkPackage")
    suspend fun listEkPackage(
        @Field(value = "package_id") packageId: Int,
        @Field(value = "cursor") cursor: String,
        @Field(value = "limit") limit: Int
    ): BaseResponse<ListEkPackageResponse>
}
