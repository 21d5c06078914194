/*
 * Promise created already settled with the given result.
 */
package promise

internal class ResolvedPromise(
    executorService: PromiseExecutor,
    result: PromiseResult
) : BasePromise(executorService) {
    init {
        chain.setResult(result)
    }
}
