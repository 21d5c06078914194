package app.feed

import app.tv.card.CardContent
import io.sentry.android.core.SentryLogcatAdapter

class SelectedEkCollector(
    private val viewModel: ContentFeedViewModel,
) {

    /**
     * Cards without ekMetadata are ignored; load errors are logged, not rethrown to the caller.
     */
    suspend operator fun invoke(cardContent: CardContent) {
        val ekMetadata = cardContent.ekMetadata ?: return
        try {
            viewModel.resetAndLoad(ekMetadata)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "tvEkHorizontalSelectedFlow: error", e)
        }
    }
}
