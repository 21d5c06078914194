/*
 * Passes a card's metadata to ContentViewModel.loadDetail and does nothing when it is null.
 */
package app.content2

import app.tv.card.CardItem

class PlaybackCollector(
    private val viewModel: ContentViewModel
) : suspend (CardItem) -> Unit {
    override suspend fun invoke(item: CardItem) {
        item.metadata?.let { viewModel.loadDetail(it) }
    }
}
