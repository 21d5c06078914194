/*
 * Holds the outcome of a card payment request as a value compared and hashed over all seven
 * fields. The fields are status, confirmation URL, message, cancel reason, transaction id, retries
 * and delay.
 */
package app.model

class CardPayResult(
    val status: String,
    val confirmUrl: String,
    val message: String,
    val cancelledReason: String,
    val transactionId: String,
    val retries: Int,
    val delay: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPayResult) return false

        if (status != other.status) return false
        if (confirmUrl != other.confirmUrl) return false
        if (message != other.message) return false
        if (cancelledReason != other.cancelledReason) return false
        if (transactionId != other.transactionId) return false
        if (retries != other.retries) return false
        if (delay != other.delay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + confirmUrl.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + cancelledReason.hashCode()
        result = 31 * result + transactionId.hashCode()
        // retries is an Int, so it joins the hash as is. delay is a Long and adds its own
        // hashCode, which folds its high and low 32 bits together.
        result = 31 * result + retries
        result = 31 * result + delay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardPayResult(status=$status, confirmUrl=$confirmUrl, message=$message, cancelledReason=$cancelledReason, transactionId=$transactionId, retries=$retries, delay=$delay)"
    }

}
