package coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Оборачивает вызов block(arg) в лямбду, выполняемую в CoroutineScope
 **/
internal fun SuspendWrapperContinuation(
    block: (suspend (Any?) -> Any?),
    arg: Any?
): suspend CoroutineScope.() -> Any? = {
    block(arg)
}
