/*
 * Opens a card's screen, reusing the details and actor string cached by ContinueAboutUpdater.
 */
package app.feed

import app.model.EkMetadata
import app.navigation.OpenEkScreen
import app.tv.card.CardItem

class SelectionEmitter(private val viewModel: ContentFeedViewModel) {
    suspend fun emit(item: CardItem) {
        // A card without metadata is ignored, and no request is emitted.
        val metadata: EkMetadata = item.metadata ?: return
        viewModel.requests.emit(
            OpenEkScreen(
                ekId = metadata.id,
                ekInfo = viewModel.pendingContent,
                actorsString = viewModel.pendingKey,
                posterUrl = metadata.widePosterUrl
            )
        )
    }
}
