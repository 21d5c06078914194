/*
 * Wraps a single shop id. Equality, hash and text all come straight from that one string, so the
 * hash equals shopId.hashCode().
 */
package app.model

internal class TelnoTiaRecipient(
    val shopId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelnoTiaRecipient) return false

        if (shopId != other.shopId) return false

        return true
    }

    override fun hashCode(): Int {
        return shopId.hashCode()
    }

    override fun toString(): String {
        return "TelnoTiaRecipient(shopId=$shopId)"
    }

}
