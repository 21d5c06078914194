/*
 * Screen state asking to show purchase progress for a token, with value equality over both token
 * and isTest.
 */
package app.screens

class OpenBuyProgressScreen(
    val token: String,
    val isTest: Boolean
) : ScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenBuyProgressScreen) {
            return false
        }
        if (this.token != (other as OpenBuyProgressScreen).token) {
            return false
        }
        return this.isTest == other.isTest
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // 1231 and 1237 are the hashes Java's Boolean gives true and false. They are combined with
        // the token hash in the usual multiply-by-31 pattern.
        return result * 31 + (if (isTest) 1231 else 1237)
    }

    override fun toString(): String {
        return "OpenBuyProgressScreen(token=${this.token}, isTest=${this.isTest})"
    }
}
