/*
 * Declares the Retrofit calls behind sign-in and account setup: phone authorization and its final
 * token exchange, token refresh, subscriber lookup by address or login, TV pairing, push-token
 * storage, promo codes, invite links and profile UTM data. Every call is a suspend POST whose
 * reply is parsed into a BaseResponse wrapper. Form-encoded calls send their @Field values as form
 * parameters, calls without parameters send an empty POST, and setProfileUtm sends its request
 * object as the body through the configured converter. The auth call sends only the phone number,
 * while authApp carries the verify code together with the client credentials.
 */
package tv.obteza.data.repository.rest.service

import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import tv.obteza.data.models.rest.AuthAppResponse
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.CheckUpdateRest
import tv.obteza.data.models.rest.CityRest
import tv.obteza.data.models.rest.GetAbonsResponse
import tv.obteza.data.models.rest.InviteRest
import tv.obteza.data.models.rest.NextStepResponse
import tv.obteza.data.models.rest.SetProfileUtmRequest
import tv.obteza.data.models.rest.StreetRest
import tv.obteza.data.models.rest.TokenRest
import tv.obteza.data.models.rest.VerifyPhoneDataRest
import tv.obteza.data.models.rest.WelcomeDataRest

interface AuthService {

    /****
     *
     * Шаг авторизации по номеру телефона.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/auth")
    suspend fun auth(
        @Field("phone_number")
        phoneNumber: String
    ): BaseResponse<VerifyPhoneDataRest>

    /****
     *
     * Завершение цепочки авторизации.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/authApp")
    suspend fun authApp(
        @Field("client_id")
        clientId: String,
        @Field("client_secret")
        clientSecret: String,
        @Field("grant_type")
        grandType: String,
        @Field("dev_model")
        devModel: String,
        @Field("dev_type")
        devType: String,
        @Field("device_uid")
        deviceUid: String,
        @Field("auth_type")
        authType: String,
        @Field("uid")
        uid: String?,
        @Field("verify_code")
        code: String?,
        @Field("is_goodline")
        isGoodLine: Int?,
        @Field("nonce")
        nonce: String?,
        @Field("integrity_token")
        integrityToken: String?
    ): BaseResponse<AuthAppResponse>

    /**
     * The annotation holds a full URL rather than a path, so Retrofit sends this request to that
     * host and ignores the base URL. It posts a nonce and token pair and expects a string payload
     * back.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.74/test/integrity")
    suspend fun testIntegrity(
        @Field("nonce")
        nonce: String,
        @Field("token")
        token: String
    ): BaseResponse<String>

    /****
     *
     * Активация промо-кода.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/activatePromoCode")
    suspend fun activatePromoCode(
        @Field("promo_code")
        code: String
    ): BaseResponse<JsonObject>

    /****
     *
     * Проверить номер телефона по ID Абона.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/checkAbonIdPhone")
    suspend fun checkAbonIdPhone(
        @Field("phone_number_guessed")
        phone: String,
        @Field("abon_id")
        abonId: Int
    ): BaseResponse<NextStepResponse>

    /**
     * Sends an empty POST with no form encoding, and the update details arrive as CheckUpdateRest
     * inside the wrapper.
     */
    @POST("/v1/agregator/checkUpdate")
    suspend fun checkUpdate(): BaseResponse<CheckUpdateRest>

    /****
     *
     * Сохранение push-токена устройства.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/collectPushToken")
    suspend fun collectPushToken(
        @Field("device_uid")
        deviceUid: String,
        @Field("push_token")
        pushToken: String
    ): BaseResponse<Any>

    /****
     *
     * Удаление токена пуш-нотификаций.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/deletePushToken")
    suspend fun deletePushToken(
        @Field("device_uid")
        deviceUid: String
    ): BaseResponse<Any>

    /****
     *
     * Получение списка абонентов по адресу.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getAbons")
    suspend fun getAbons(
        @Field("city_id")
        cityId: Int,
        @Field("street_id")
        streetId: Int,
        @Field("building_n")
        house: String,
        @Field("apartment_n")
        flat: String
    ): BaseResponse<GetAbonsResponse>

    /**
     * Bodyless POST that returns a list of cities; getStreets and getAbons each take a city_id
     * parameter.
     */
    @POST("/v1/agregator/getCities")
    suspend fun getCities(): BaseResponse<List<CityRest>>

    /**
     * Returns the intro images as a plain list of strings, with no structured metadata for each
     * entry.
     */
    @POST("/v1/agregator/getIntroImages")
    suspend fun getIntroImages(): BaseResponse<List<String>>

    /****
     *
     * Получить реферальную ссылку для данного пользователя.
     *
     */
    @POST("/v1/agregator/getInviteLink")
    suspend fun getInviteLink(): BaseResponse<InviteRest>

    /****
     *
     * Получение списка улиц города.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/getStreets")
    suspend fun getStreets(
        @Field("city_id")
        cityId: Int
    ): BaseResponse<List<StreetRest>>

    /****
     *
     * Получение TV-кода для клиента.
     *
     */
    @POST("/v1/agregator/getPairingCode")
    suspend fun getTvPairingCode(): BaseResponse<JsonObject>

    /****
     *
     * Получение информации о приветственном слайде.
     *
     */
    @POST("/v1/agregator/getWelcome")
    suspend fun getWelcome(): BaseResponse<WelcomeDataRest>

    /****
     *
     * Привязка по логину и паролю абонента.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/joinGLByLogin")
    suspend fun joinGlByLogin(
        @Field("abon_login")
        login: String,
        @Field("abon_pass")
        password: String
    ): BaseResponse<NextStepResponse>

    /**
     * Bodyless POST whose payload is typed Any, so nothing structured is read from the reply
     * beyond the wrapper itself.
     */
    @POST("/v1/agregator/logout")
    suspend fun logout(): BaseResponse<Any>

    /**
     * Exchanges a refresh token for a new TokenRest. It sends the same client_id, client_secret
     * and grant_type form fields as authApp, so those credentials must still be on hand at refresh
     * time. The grandType parameter is sent as grant_type.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/refreshToken")
    suspend fun refreshToken(
        @Field("refresh_token")
        refreshToken: String,
        @Field("client_id")
        clientId: String,
        @Field("client_secret")
        clientSecret: String,
        @Field("grant_type")
        grandType: String,
    ): BaseResponse<TokenRest>

    /****
     *
     * Отправка СМС для Smart TV.
     *
     */
    @POST("/v1/agregator/sendSmartTvSms")
    suspend fun sendSmartTvSms(): BaseResponse<JsonObject>

    /****
     *
     * Отправка TV-кода.
     *
     */
    @FormUrlEncoded
    @POST("/v1/agregator/sendPairingCode")
    suspend fun sendTvPairingCode(
        @Field("verify_code")
        code: String
    ): BaseResponse<List<Any>>

    /****
     *
     * Установка служебных UTM-параметров для пользователя.
     *
     */
    @POST("/v1/agregator/setProfileUtm")
    suspend fun setProfileUtm(
        @Body
        body: SetProfileUtmRequest
    ): BaseResponse<Any>
}
