/*
 * Holds an expiry moment and a duration as a value compared and hashed over both fields.
 */
package app.model

import java.util.Date

class VerifyPhoneData(
    val expiredAt: Date,
    val duration: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyPhoneData) return false

        if (expiredAt != other.expiredAt) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Date equality and hash follow its millisecond value, so two instances with the same
        // moment and the same duration compare equal.
        var result = expiredAt.hashCode()
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "VerifyPhoneData(expiredAt=$expiredAt, duration=$duration)"
    }

}
