/*
 * Describes card display through a card network, allowed auth methods and networks, a column count
 * and a spacer list. DEFAULT_LAYOUT uses no network, no auth methods, networks 12 through 19, 3
 * columns and SPACERS_LONG. The companion lists are shared mutable ArrayLists, so changing them
 * alters every layout that refers to them.
 */
package network.interceptor

internal class PaymentLayout(
    val cardNetwork: CardBrandCode?,
    val allowedAuthMethods: ArrayList<Any?>,
    val allowedCardNetworks: ArrayList<Int>,
    val columns: Int,
    val spacers: ArrayList<Int>
) {
    companion object {
        val SPACERS_SHORT = arrayListOf(4, 10)
        val SPACERS_LONG = arrayListOf(4, 8, 12)
        val DEFAULT_LAYOUT = PaymentLayout(
            null,
            ArrayList(),
            arrayListOf(12, 13, 14, 15, 16, 17, 18, 19),
            3,
            SPACERS_LONG
        )
    }
}
