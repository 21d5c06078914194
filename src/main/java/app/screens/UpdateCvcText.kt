/*
 * Screen state carrying new CVC text, compared and hashed by that text alone. toString labels the
 * value newString.
 */
package app.screens

class UpdateCvcText(
    val text: String
): ScreenState
 {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateCvcText) {
            return false
        }
        if (this.text != (other as UpdateCvcText).text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "UpdateCvcText(newString=${this.text})"
    }
}
