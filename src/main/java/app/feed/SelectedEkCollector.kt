/*
 * Reacts to a selected card by reloading the view model for its metadata and logging any failure.
 */
package app.feed

import app.tv.card.CardItem
import io.sentry.android.core.SentryLogcatAdapter

class SelectedEkCollector(
    private val viewModel: ContentFeedViewModel,
) {

    suspend operator fun invoke(cardContent: CardItem) {
        // A card without metadata is ignored, and nothing is reset.
        val ekMetadata = cardContent.metadata ?: return
        try {
            viewModel.resetAndLoad(ekMetadata)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "tvEkHorizontalSelectedFlow: error", e)
        }
    }
}
