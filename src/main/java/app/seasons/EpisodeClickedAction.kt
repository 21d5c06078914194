/*
 * Handles a click on one episode by refetching the content page and then deciding between the
 * purchase flow and the player. If the first fetch fails with a ClientException, the page is
 * prefetched and fetched once more. Every failure, including the second fetch, is logged and
 * swallowed.
 */
package app.seasons

import android.util.Log
import app.error.ClientException
import analytics2.ErrorEvent
import analytics2.ProductInfoLogger
import app.model.Episode
import kotlinx.coroutines.CoroutineScope
import mappers.findEpisode
import ui.navigation.OpenEkPlayerScreen

class EpisodeClickedAction(
    private val viewModel: ContentViewModel,
    private val episode: Episode
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // On a client error the page is prefetched and then fetched once more
            val ekInfo = try {
                viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
            } catch (cause: ClientException) {
                viewModel.contentRepository.prefetchPage(viewModel.contentId)
                viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
            }
            val productInfo = ekInfo.goods
            // Counts as free when the content is free or bought or the episode itself is free. For
            // example, with nothing free or bought but episode.isFree true, this is true and the
            // player branch runs.
            val isFree = productInfo.isFree || productInfo.isBought || episode.isFree
            // Paid content that is not a preview first stores the episode id on the view model and
            // then hands over to playOrPurchase.
            if (!productInfo.isPreview && !isFree) {
                viewModel.selectedEpisodeId = episode.id
                viewModel.playOrPurchase(ekInfo)
            } else if (!episode.isAnnounce) {
                val content = ekInfo.findEpisode(episode.id)
                ErrorEvent.INSTANCE.send("ЕК_Воспроизведение_Нажал", block = ProductInfoLogger(ekInfo, content))
                viewModel.eventChannel.emit(OpenEkPlayerScreen(ekInfo.id, episode.id))
            }
        } catch (t: Throwable) {
            Log.d(viewModel.tag, "watchEpisodeClicked: error", t)
        }
    }
}
