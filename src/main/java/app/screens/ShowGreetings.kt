/*
 * Screen state carrying a greeting message. Equality, hash and text form depend on the message
 * alone, so two states with the same message are interchangeable.
 */
package app.screens

class ShowGreetings(
    val message: String

) : ScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowGreetings) {
            return false
        }
        if (this.message != (other as ShowGreetings).message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowGreetings(message=${this.message})"
    }
}
