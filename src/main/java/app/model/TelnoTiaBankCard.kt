/*
 * Holds a card's pan, csc and expiry month and year as an internal value compared and hashed over
 * all four fields.
 */
package app.model

internal class TelnoTiaBankCard(
    val pan: String,
    val csc: String,
    val expiryMonth: String,
    val expiryYear: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelnoTiaBankCard) return false

        if (pan != other.pan) return false
        if (csc != other.csc) return false
        if (expiryMonth != other.expiryMonth) return false
        if (expiryYear != other.expiryYear) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pan.hashCode()
        result = 31 * result + csc.hashCode()
        result = 31 * result + expiryMonth.hashCode()
        result = 31 * result + expiryYear.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the last four characters of pan are shown, and csc is replaced by stars. takeLast
        // returns the whole string when pan is shorter than four, so "12" prints as ****12.
        return "TelnoTiaBankCard(cardholder=, pan=****${pan.takeLast(4)}, csc=***, expiryMonth=$expiryMonth, expiryYear=$expiryYear)"
    }

}
