/*
 * Runs after a billing flow finishes. On an OK status it refreshes the view model's data and, if a
 * stream click was waiting, emits OpenTvPlayer with the ids of the current TV rows. Any other
 * status just drops the pending click.
 */
package app.feed

import app.navigation.OpenTvPlayer
import billing.BillingResult
import billing.BillingStatus
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter

class AfterPurchaseSync(
    private val result: BillingResult,
    private val viewModel: ContentFeedViewModel,
) {
    suspend operator fun invoke() {
        when (result.status) {
            BillingStatus.OK -> {
                try {
                    viewModel.updateData()
                    val selectedStream = viewModel.clickEvent
                    if (selectedStream != null) {
                        // Only TvRowItem entries contribute ids, in list order; items [row A,
                        // card, row B] give [A.id, B.id].
                        val rows: List<TvRowItem> = viewModel.items.filterIsInstance<TvRowItem>()
                        val tvStreamIds = rows.map { tvRowItem -> tvRowItem.entry.id }
                        viewModel.requests.emit(OpenTvPlayer(selectedStream, ArrayList(tvStreamIds)))
                    }
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "afterBuyEk error", e)
                } finally {
                    // Clears the pending click even if updateData or emit threw, so a later
                    // purchase cannot reopen an old stream.
                    viewModel.clickEvent = null
                }
            }

            else -> {
                viewModel.clickEvent = null
            }
        }
    }

}
