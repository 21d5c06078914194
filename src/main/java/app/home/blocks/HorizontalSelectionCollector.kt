/*
 * Handles a card picked in a horizontal row. A card with metadata is selected, and any error is
 * only logged. A card with only a collection cancels the running update job and shows a message
 * naming that collection.
 */
package app.home.blocks

import tv.obteza.tv.R
import app.home.blocks.events.ErrorEvent
import app.startup.AppContextUtil
import app.tv.card.CardItem
import io.sentry.android.core.SentryLogcatAdapter

suspend fun HomeBlocksViewModel.onHorizontalSelected(card: CardItem) {
    val metadata = card.metadata
    if (metadata == null) {
        // A card with neither metadata nor a collection is ignored.
        val collection = card.collection ?: return
        updateJob?.cancel()
        val message = AppContextUtil.appContext().getString(R.string.update_avail, collection.name)
        events.emit(ErrorEvent(message))
    } else {
        try {
            selectItem(metadata)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(TAG, "tvEkHorizontalSelectedFlow: error", e)
        }
    }
}
