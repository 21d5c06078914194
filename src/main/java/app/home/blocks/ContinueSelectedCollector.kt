/*
 * Starts loading the about data for an item picked from continue watching. The item's metadata is
 * converted to EkMetadata, and any failure is logged instead of being thrown.
 */
package app.home.blocks

import continuewatching.ContinueItem
import io.sentry.android.core.SentryLogcatAdapter
import app.model.ContinueMetadata
import app.model.EkMetadata

class ContinueSelectedCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: ContinueItem) {
        try {
            // The converter passes its fields by position, so their order must follow the
            // EkMetadata constructor. Genres and countries become lists of strings through
            // toString.
            val metadata = item.metadata.toEkMetadata()
            viewModel.startAboutLoad(metadata)
        } catch (t: Throwable) {
            // обработка ошибок
            SentryLogcatAdapter.e(viewModel.TAG, "tvEkHorizontalContinueSelectedFlow: error", t)
        }
    }
}

/** The content's metadata as a continue-watching item carries it. */
private fun ContinueMetadata.toEkMetadata() = EkMetadata(
    contentId, type, newEpisodesCount, posterUrl, widePosterUrl, widePreviewUrl, wideBackUrl,
    thumbPosterUrl, thumbWidePosterUrl, thumbWidePreviewUrl, thumbWideBackUrl, thumbBannerUrl, title,
    kinopoiskRating, ratingValue, recReason, genre, year, stickerImageUrl, genres.map { it.toString() }, countries.map { it.toString() }, cursor,
    isLastPage,
)
