/*
 * Wraps loadNextPage for one EK id as a suspend callable.
 */
package app.feed

class LoadEkCoroutine(
    private val viewModel: ContentFeedViewModel,
    private val ekId: String,
) {
    suspend operator fun invoke() {
        viewModel.loadNextPage(ekId)
    }
}
