/*
 * Each invocation suspends while the view model's updateData runs.
 */
package subscriptions

class RetryCollector(
    private val viewModel: PackageListViewModel,
) {
    suspend operator fun invoke() {
        viewModel.updateData()
    }
}
