/*
 * Handles the outcome of a billing flow for the content held by a ContentViewModel. Every status
 * fetches the item page and sends an analytics event named for that status. Only OK also
 * prefetches, reloads the view model's state and may open the player through EmitEkEventCoroutine.
 * Any exception from these steps is logged under the view model's tag and not rethrown.
 */
package app.seasons

import android.util.Log
import androidx.lifecycle.viewModelScope
import analytics2.ProductDetailsLogJob
import analytics2.ProductDetailsLogger
import app.dispatch6.MediaUtils
import billing.BillingResult
import billing.BillingStatus
import kotlinx.coroutines.launch

/**
 * Processes the result of the billing purchase attempt and takes the appropriate action.
 *
 * @property purchaseAction The result of the purchase attempt, containing its status
 * @property viewModel The view model that owns the purchased content
 */
data class BuyEkCoroutine(
    private val purchaseAction: BillingResult,
    private val viewModel: ContentViewModel,
) {

    suspend operator fun invoke() {
        val channelLabel = viewModel.tag
        val status = purchaseAction.status
        try {
            when (status) {
                BillingStatus.OK -> {
                    viewModel.contentRepository.prefetchPage(viewModel.contentId)
                    // The fetched page is both the analytics payload and the source of the default
                    // episode.
                    val ekInfo = viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
                    ProductDetailsLogger.send(
                        "\u041f\u043e\u043a\u0443\u043f\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041a\u0443\u043f\u0438\u043b",
                        block = ProductDetailsLogJob(ekInfo)
                    )
                    viewModel.loadContentState()
                    // A selection wins over the item's default: with selectedEpisodeId null and a
                    // default item id of 7, episode is 7; with neither, it is -1.
                    val episode = viewModel.selectedEpisodeId
                        ?: MediaUtils.getDefaultItem(ekInfo)?.id
                        ?: -1

                    // Cleared before launching so a later purchase result does not reuse this
                    // selection.
                    viewModel.selectedEpisodeId = null // clear selection
                    // An id of 0 or the -1 fallback opens no player.
                    if (episode > 0) {
                        // Runs in the view model's scope, so invoke returns without waiting for
                        // the emission.
                        viewModel.viewModelScope.launch {
                            EmitEkEventCoroutine(viewModel, ekInfo, episode)()
                        }
                    }
                }

                BillingStatus.CANCELED -> {
                    val ekInfo = viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)

                    ProductDetailsLogger.send(
                        "\u041f\u043e\u043a\u0443\u043f\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0442\u043c\u0435\u043d\u0430",
                        block = ProductDetailsLogJob(ekInfo)
                    )
                }

                BillingStatus.ERROR -> {
                    val ekInfo = viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)

                    ProductDetailsLogger.send(
                        "\u041f\u043e\u043a\u0443\u043f\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041e\u0448\u0438\u0431\u043a\u0430",
                        block = ProductDetailsLogJob(ekInfo)
                    )
                }
            }
        } catch (e: Throwable) {
            Log.e(channelLabel, "afterBuyEk: error", e)
        }
    }

}
