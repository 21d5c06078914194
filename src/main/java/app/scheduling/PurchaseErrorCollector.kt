package app.scheduling

import errors.UnexpectedStateException
import events.PurchaseEvent
import purchase.PurchaseResult

internal suspend fun PurchaseErrorCollector(collector: PurchaseResult, viewModel: SearchViewModel) {
    when (collector.status.ordinal) {
        0 -> try {
            viewModel.updateResults()
            // With no pending purchase this returns early, but the finally block still clears the
            // field.
            val item = viewModel.pendingPurchase ?: return
            viewModel.navigationEvents.emit(PurchaseEvent(item))
        } catch (e: Throwable) {
            // Failures are logged and not rethrown, so a bad refresh never blocks clearing the
            // pending purchase.
            io.sentry.android.core.SentryLogcatAdapter.e(viewModel.logTag, "afterBuyEk error", e)
        } finally {
            viewModel.pendingPurchase = null
        }
        1 -> viewModel.pendingPurchase = null
        2 -> viewModel.pendingPurchase = null
        else -> throw UnexpectedStateException(15)
    }
}
