/*
 * Declares the payment and subscription endpoints as a Retrofit interface. Retrofit turns each
 * suspend method into one HTTP call that returns the decoded body or throws on a non-2xx status.
 * Most methods post form-encoded fields to paths that start with a slash, so they resolve against
 * the host of the base URL; two methods carry absolute URLs and bypass the base URL entirely.
 * Nullable parameters are left out of the form when null, so the server sees the field as absent.
 * The interface holds no state, and any order between calls belongs to callers.
 */
package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import tv.obteza.data.models.rest.BankPayConfirmDataRest
import tv.obteza.data.models.rest.BankPayPaymentDataRest
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.CancelPayResponse
import tv.obteza.data.models.rest.CardPayResultRest
import tv.obteza.data.models.rest.GetCardsListResponse
import tv.obteza.data.models.rest.GetFilteredSbpBanksResponse
import tv.obteza.data.models.rest.GetSbpBanksResponse
import tv.obteza.data.models.rest.GoodsResponse
import tv.obteza.data.models.rest.ListReceiptsResponse
import tv.obteza.data.models.rest.PaymentQrCodeRest
import tv.obteza.data.models.rest.PaymentQrCodeStatusRest
import tv.obteza.data.models.rest.PurchaseIdRest
import tv.obteza.data.models.rest.TelnoTiaRest
import tv.obteza.data.models.rest.YandexTokenizeRequest

interface BillingService {
    /**
     * With no fields, Retrofit sends this POST with an empty body.
     */
    @POST("/v1/agregator/listReceipts")
    suspend fun listReceipts(): BaseResponse<ListReceiptsResponse>

    /**
     * package_id and EK_id are Int? and each is dropped from the form when null, so a call can
     * send either, both or neither; the other six fields are always sent.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/androidPay")
    suspend fun androidPay(
        @Field(value = "android_package_name") packageName: String,
        @Field(value = "android_product_id") productId: String,
        @Field(value = "android_token") token: String,
        @Field(value = "android_transaction_id") orderId: String,
        @Field(value = "purchase_id") purchaseId: String,
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "EK_id") ekId: Int?,
        @Field(value = "type") type: String
    ): BaseResponse<GoodsResponse>

    /**
     * Overloads the single-field cancelPay below on the same path; this variant also sends
     * is_paywall, omitted when null, and decodes a CancelPayResponse.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/cancelPay")
    suspend fun cancelPay(
        @Field(value = "purchase_id") purchaseId: String,
        @Field(value = "is_paywall") isPayWall: Int?
    ): BaseResponse<CancelPayResponse>

    /**
     * Sends only purchase_id and decodes the payload as Any?, so the reply content is not used by
     * type.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/cancelPay")
    suspend fun cancelPay(
        @Field(value = "purchase_id") purchaseId: String,
    ): BaseResponse<Any?>

    /**
     * price is a Float that reaches the form through toString, so 199.0f is sent as "199.0". The
     * Int? ids and flags such as is_recurrent and is_test are omitted when null. idempotency_key
     * is passed exactly as given.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/cardPay")
    suspend fun cardPay(
        @Field(value = "token") token: String,
        @Field(value = "price") price: Float,
        @Field(value = "store_product_id") storeProductId: String,
        @Field(value = "idempotency_key") idempotencyKey: String,
        @Field(value = "is_recurrent") isRecurrent: Int?,
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "EK_id") ekId: Int?,
        @Field(value = "purchase_id") purchaseId: Int?,
        @Field(value = "payment_id") paymentId: Int?,
        @Field(value = "store_name") storeType: String,
        @Field(value = "name") cardHolderName: String,
        @Field(value = "is_test") isTest: Int?
    ): BaseResponse<CardPayResultRest>

    /**
     * Unlike cardPay, price here is an Int, so 199 goes out as "199"; the orderId argument is sent
     * under transaction_id.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/goodlineCardPay")
    suspend fun goodLineCardPay(
        @Field(value = "purchase_id") purchaseId: String,
        @Field(value = "transaction_id") orderId: String,
        @Field(value = "price") price: Int,
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "EK_id") ekId: Int?
    ): BaseResponse<GoodsResponse>

    @FormUrlEncoded
    @POST("/v1/agregator/checkAccessEk")
    suspend fun checkAccessEk(
        @Field(value = "EK_id") ekId: Int
    ): BaseResponse<GoodsResponse>

    /**
     * payment_id is a String here, while cardPay sends payment_id as Int?; both become the same
     * form text, so 42 and "42" arrive identically.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/checkPayment")
    suspend fun checkPayment(
        @Field(value = "payment_id") paymentId: String,
        @Field(value = "type") type: String
    ): BaseResponse<BankPayConfirmDataRest>

    @FormUrlEncoded
    @POST("/v1/agregator/checkPaymentQR")
    suspend fun checkPaymentQr(
        @Field(value = "token") token: String
    ): BaseResponse<PaymentQrCodeStatusRest>

    /**
     * deeplink and deeplink_fail are non-null and always sent, while package_id and content_id are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/createPayment")
    suspend fun createPayment(
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "content_id") contentId: Int?,
        @Field(value = "deeplink") deeplink: String,
        @Field(value = "deeplink_fail") failDeepLink: String,
        @Field(value = "type") type: String
    ): BaseResponse<BankPayPaymentDataRest>

    @FormUrlEncoded
    @POST("/v1/agregator/deleteCard")
    suspend fun deleteCard(
        @Field(value = "card_number") number: String
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/deleteYandexCard")
    suspend fun deleteYandexCard(
        @Field(value = "card_number") number: String
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/errorPay")
    suspend fun errorPay(
        @Field(value = "purchase_id") purchaseId: String,
        @Field(value = "code") code: Int,
        @Field(value = "message") message: String
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/getCardList")
    suspend fun getCardsList(
        @Field(value = "type") type: String
    ): BaseResponse<GetCardsListResponse>

    /**
     * Uses a /v2 path and takes no fields, so it posts an empty body.
     */
    @POST("/v2/agregator/getBanksSBP")
    suspend fun getFilteredSbpBanks(): BaseResponse<GetFilteredSbpBanksResponse>

    @FormUrlEncoded
    @POST("/v1/agregator/getPaymentPage")
    suspend fun getPaymentPage(
        @Field(value = "money") sum: Int
    ): BaseResponse<String>

    @FormUrlEncoded
    @POST("/v1/agregator/getPaymentQR")
    suspend fun getPaymentQr(
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "content_id") contentId: Int?
    ): BaseResponse<PaymentQrCodeRest>

    /**
     * The absolute URL replaces the base URL for this call only. The reply is decoded straight
     * into GetSbpBanksResponse without the BaseResponse wrapper.
     */
    @GET("https://qr.nspk.ru/proxyapp/c2bmembers.json")
    suspend fun getSbpBanks(): GetSbpBanksResponse

    @POST("/v1/agregator/getYandexCardsList")
    suspend fun getYandexCardsList(): BaseResponse<GetCardsListResponse>

    @FormUrlEncoded
    @POST("/v1/agregator/registerPay")
    suspend fun registerPay(
        @Field(value = "store_product_id") productId: String,
        @Field(value = "store_name") storeName: String,
        @Field(value = "package_id") packageId: Int?,
        @Field(value = "EK_id") ekId: Int?
    ): BaseResponse<PurchaseIdRest>

    @POST("https://sdk.yookassa.ru/checkout-js/api/v1/tokenize")
    suspend fun yandexKassaTokenize(
        @Body telnoTia: TelnoTiaRest
    ): YandexTokenizeRequest

    /**
     * type is String? and is omitted when null; unsubscribePackage below takes the same two
     * fields.
     */
    @FormUrlEncoded
    @POST("/v1/agregator/restorePackage")
    suspend fun restorePackage(
        @Field(value = "package_id") packageId: Int,
        @Field(value = "type") type: String?
    ): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("/v1/agregator/unsubscribePackage")
    suspend fun unsubscribePackage(
        @Field(value = "package_id") packageId: Int,
        @Field(value = "type") type: String?
    ): BaseResponse<Any?>
}
