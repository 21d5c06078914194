/*
 * Emits Unit on the view model's leftMenuOpenFlow, suspending until emit returns.
 */
package subscriptions

class ReloadTrigger(
    private val viewModel: PackageListViewModel,
) {
    suspend operator fun invoke() {
        viewModel.leftMenuOpenFlow.emit(Unit)
    }
}
