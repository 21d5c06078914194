/*
 * Screen state carrying new expiry text for the card form. Only expiredText takes part in
 * equality.
 */
package app.screens

class UpdateCardExpiredText(
    val expiredText: String
) : ScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateCardExpiredText) {
            return false
        }
        val b = other as UpdateCardExpiredText
        if (this.expiredText != b.expiredText) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = expiredText.hashCode()
        // 1237 is Java's Boolean hash for false, which matches the constant
        // useEqualLetterSize=false printed by toString.
        return result * 31 + 1237
    }

    override fun toString(): String {
        return "UpdateCardExpiredText(newString=${this.expiredText}, useEqualLetterSize=false)"
    }
}
