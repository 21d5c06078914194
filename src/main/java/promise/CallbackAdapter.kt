/*
 * Adapts a result by mode: 0 passes it through unchanged, 1 replaces it with Unit, and any other
 * mode hands it to Responses.wrap.
 */
package promise

internal class CallbackAdapter(private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> return result
            1 -> return Unit
            else -> return Responses.wrap(result)
        }
    }

    companion object {
        val IDENTITY = CallbackAdapter(0)
        val UNIT = CallbackAdapter(1)
        val WRAPPER = CallbackAdapter(2)
    }
}
