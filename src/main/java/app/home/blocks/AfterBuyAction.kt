package app.home.blocks

import billing.BillingResult
import app.home.blocks.events.OpenTvPlayerEvent
import app.mapping2.EntityMapper
import app.tv.ui.TvRowItem
import app.util.IllegalStateError
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Ordinal 0 continues. Ordinal 1 or 2 only clears afterBuy. Any other ordinal throws and leaves
 * afterBuy untouched.
 */
suspend fun HomeBlocksViewModel.afterBuyAction(billing: BillingResult) {
    if (billing.status.ordinal != 0) {
        if (billing.status.ordinal != 1 && billing.status.ordinal != 2) {
            throw IllegalStateError(15)
        }
        afterBuy = null
        return
    }

    try {
        updateData()
        // updateData runs before the pending check, so a success always refreshes. The finally
        // block clears afterBuy either way.
        val pending = afterBuy ?: return
        val allBlocks = remoteStore.readValue(blockId)
        val targetBlock = allBlocks.firstOrNull { it.id == pending.blockId }
        
        // An unknown block yields an empty list.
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
        SentryLogcatAdapter.e(logTag, "afterBuyEk error", e)
    } finally {
        afterBuy = null
    }
}
