/*
 * Built by PaymentResponseMapper kind 1 from the base status, the code and the parsed CardInfo.
 */
package network.interceptor

internal class CardBindingResponse2(status: String, code: Int, val card: CardInfo)
    : BaseResponse2(status, code)
