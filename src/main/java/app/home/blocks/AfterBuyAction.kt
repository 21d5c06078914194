/*
 * Handles the result of the subscribe flow for a home tab. A success reloads the tab, then emits
 * an event that opens the player on the pending entry, together with the ids of the row items in
 * that entry's block. Every outcome ends with the pending request cleared.
 */
package app.home.blocks

import billing.BillingResult
import billing.BillingStatus
import app.home.blocks.events.OpenTvPlayerEvent
import app.mapping2.EntityMapper
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter

/**
 * A completed purchase reloads the tab and opens the channel that asked for it; a cancelled or
 * failed one only clears afterBuy.
 */
suspend fun HomeBlocksViewModel.afterBuyAction(billing: BillingResult) {
    if (billing.status != BillingStatus.OK) {
        afterBuy = null
        return
    }

    try {
        updateData()
        // updateData runs before this check, so a success with nothing pending still reloads the
        // tab.
        val pending = afterBuy ?: return
        val allBlocks = recBlockRepository.readValue(blockId)
        val targetBlock = allBlocks.firstOrNull { it.id == pending.index }
        
        // If no block matches pending.index, the player is opened with an empty list of ids.
        val blockList = targetBlock?.let { 
            toBlockItems(it)
                .filterIsInstance<TvRowItem>()
                .map { item -> item.entry!!.id }
        } ?: emptyList<Int>()
        
        events.emit(
            OpenTvPlayerEvent(
                EntityMapper.streamFromMetadata(pending.entry!!), 
                blockList
            )
        )
    } catch (e: Throwable) {
        SentryLogcatAdapter.e(TAG, "afterBuyEk error", e)
    } finally {
        // Runs on every path through the try, including the early return and a thrown error, so a
        // pending request never survives one billing result.
        afterBuy = null
    }
}
