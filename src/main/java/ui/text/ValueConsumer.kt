/*
 * Two shared lambdas: one ignores any list, the other always throws NullPointerException.
 */
package ui.text

internal object ValueConsumer {
    val listConsumer: (List<*>) -> Unit = { }
    val throwingConsumer: (InputAction) -> Unit = {
        throw NullPointerException()
    }
}
