/*
 * Screen state carrying new card-number text. Equality and hash depend only on text, and toString
 * labels the value newString.
 */
package app.screens

class UpdateCardNumberText(
    val text: String
) : ScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateCardNumberText) {
            return false
        }
        if (this.text != (other as UpdateCardNumberText).text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "UpdateCardNumberText(newString=${this.text})"
    }
}
