/*
 * Turns a chosen TvPackageItem into an OpenSubscriptionEvent carrying its package metadata
 * contentId, emitted on mutableEvents.
 */
package app.subscription.control

import tvpackage.TvPackageItem
import app.subscription.model.OpenSubscriptionEvent

internal suspend fun PaywallIntent.sendSelection(item: TvPackageItem) {
        val contentId = item.ekPackageMetadata.contentId
        mutableEvents.emit(
            OpenSubscriptionEvent(
                contentId = contentId
            )
        )
    }
