/*
 * Checkout result built by PaymentResponseMapper kind 0, where lastFour and cardNetwork stay null
 * when the reply omits them.
 */
package network.interceptor

internal class CardPaymentResponse(
    status: String, code: Int, val paymentToken: String, val paymentMethodType: Int, val lastFour: String?, val cardNetwork: CardBrandCode?
): BaseResponse2(status, code)
