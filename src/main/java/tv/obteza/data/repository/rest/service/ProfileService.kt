/*
 * Declares endpoints that read, save, delete and extend the user profile. They mix three request
 * styles: form fields, a serialized @Body object and a multipart upload.
 */
package tv.obteza.data.repository.rest.service

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.ProfileRest
import tv.obteza.data.models.rest.SavePushPermissionsRest

interface ProfileService {

    @FormUrlEncoded
    @POST("/v1/agregator/deleteProfile")
    suspend fun deleteProfile(
        @Field(value = "device_uid") deviceUid: String
    ): BaseResponse<Any?>

    @POST("/v1/agregator/getProfile")
    suspend fun getProfile(): BaseResponse<ProfileRest>

    /**
     * All five fields are non-null Strings, so every save sends the full set.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/saveProfile")
    suspend fun saveProfile(
        @Field(value = "profile_name") firstName: String,
        @Field(value = "profile_email") email: String,
        @Field(value = "profile_avatar_url") avatarUrl: String,
        @Field(value = "profile_birthday") birthday: String,
        @Field(value = "profile_sex") sex: String
    ): BaseResponse<Any?>

    /**
     * The body is serialized by the converter configured on Retrofit, and the reply payload may be
     * null.
     */
    @POST("/v1/agregator/savePushPermissions")
    suspend fun savePushPermissions(@Body savePushPermissionsRest: SavePushPermissionsRest): BaseResponse<SavePushPermissionsRest?>

    @FormUrlEncoded
    @POST("/v1/agregator/setParams")
    suspend fun setParams(
        @Field(value = "adv_id") advId: String
    ): BaseResponse<Any?>

    @Multipart
    @POST("/v1/agregator/uploadAvatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): BaseResponse<Any?>
}
