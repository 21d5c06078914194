/*
 * Holds one error message string as an immutable data class value.
 */
package errors

data class ShowError(
    val message: String
)
