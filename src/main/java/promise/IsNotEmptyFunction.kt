/*
 * Predicate that is true for a string with at least one character.
 */
package promise

class IsNotEmptyFunction : Function1<String, Boolean> {
    override fun invoke(value: String): Boolean {
        return value.isNotEmpty()
    }

    companion object {
        val IS_NOT_EMPTY = IsNotEmptyFunction()
    }
}
