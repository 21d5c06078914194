/*
 * Groups a bank card, a recipient and a session id into one internal value whose equality, hash
 * and text all defer to the two nested types.
 */
package app.model

internal class TelnoTia(
    val bankCard: TelnoTiaBankCard,
    val recipient: TelnoTiaRecipient,
    val tmxSessionId: String
) {

    /**
     * Equality is deep: it uses the field-by-field equals of TelnoTiaBankCard and
     * TelnoTiaRecipient, plus tmxSessionId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelnoTia) return false

        if (bankCard != other.bankCard) return false
        if (recipient != other.recipient) return false
        if (tmxSessionId != other.tmxSessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bankCard.hashCode()
        result = 31 * result + recipient.hashCode()
        result = 31 * result + tmxSessionId.hashCode()
        return result
    }

    /**
     * The text takes bankCard's own toString, so only the last four pan characters appear and csc
     * is shown as stars; tmxSessionId is printed in full.
     */
    override fun toString(): String {
        return "TelnoTia(bankCard=$bankCard, recipient=$recipient, tmxSessionId=$tmxSessionId)"
    }

}
