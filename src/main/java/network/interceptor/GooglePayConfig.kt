/*
 * Holds the gateway name, the merchant id, and the allowed auth methods and card networks as plain
 * values.
 */
package network.interceptor

internal class GooglePayConfig(
    val allowedAuthMethods: ArrayList<Any?>,
    val gateway: String,
    val allowedCardNetworks: ArrayList<Any?>,
    val gatewayMerchantId: String
) {
}
