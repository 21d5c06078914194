/*
 * Emits a SubscriptionEvent holding the given item's ekPackageMetadata contentId on the view
 * model's mutableEvents.
 */
package subscriptions

import tvpackage.TvPackageItem

class SubscriptionEventEmitter(
    private val request: TvPackageItem,
    private val viewModel: PackageListViewModel,
){
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(
            SubscriptionEvent(request.ekPackageMetadata.contentId)
        )
    }
}
