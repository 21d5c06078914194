/*
 * Handles a billing result. On success it reloads sections and opens the pending stream if one is
 * set, and every outcome clears that stream.
 */
package app.scheduling

import billing.BillingResult
import billing.BillingStatus
import ui.action.OpenTvPlayer

internal suspend fun PurchaseErrorCollector(collector: BillingResult, viewModel: SearchViewModel) {
    when (collector.status) {
        BillingStatus.OK -> try {
            viewModel.loadSections()
            // The finally block still clears the stream after this early return.
            val item = viewModel.curTvStream ?: return
            viewModel.events.emit(OpenTvPlayer(item))
        } catch (e: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(viewModel.tag, "afterBuyEk error", e)
        } finally {
            viewModel.curTvStream = null
        }
        BillingStatus.CANCELED -> viewModel.curTvStream = null
        BillingStatus.ERROR -> viewModel.curTvStream = null
    }
}
