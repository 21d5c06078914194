/*
 * Successful result wrapping any value and compared by that value; hashCode agrees with equals and
 * gives 0 for a null value.
 */
package promise

@Suppress("EqualsOrHashCode")
internal class ValueResult(val value: Any?) : PromiseResult() {
    override fun toString(): String = "Value[" + this.value + "]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        when (other) {
            !is ValueResult -> return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0
}
