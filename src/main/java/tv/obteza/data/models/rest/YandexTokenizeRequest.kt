/*
 * Nests a single payment token string inside a result object.
 */
package tv.obteza.data.models.rest

data class YandexTokenizeRequest(
    val result: Result
) {
    data class Result(
        val paymentToken: String
    )
}
