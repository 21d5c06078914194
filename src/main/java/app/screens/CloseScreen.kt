/*
 * Screen state for closing with a fixed OK billing status. error is fixed at null, so all
 * instances are equal and share one hash.
 */
package app.screens

import billing.BillingStatus

class CloseScreen : ScreenState {
    val error: Throwable? = null



    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CloseScreen) {
            return false
        }
        val b = other as CloseScreen
        if (error != b.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash of the fixed status times 31, plus 0 for the null error.
        val h = BillingStatus.OK.hashCode() * 31
        val a = this.error
        return h + (a?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CloseScreen(status=${BillingStatus.OK}, error=${this.error})"
    }
}
