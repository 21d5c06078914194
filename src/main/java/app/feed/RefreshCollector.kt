/*
 * Each collected refresh only calls the view model's updateData.
 */
package app.feed

class RefreshCollector(private val viewModel: ContentFeedViewModel) {
    suspend fun collect() {
        viewModel.updateData()
    }
}
