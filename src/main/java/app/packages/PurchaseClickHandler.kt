package app.packages

import analytics2.PaywallSkipLogger
import analytics2.SubscriptionDetailsLogger
import analytics2.SubscriptionNameEvent
import analytics2.SubscriptionScreenOpenEvent
import tvpackage.TvPackageItem
import paywall.ParcelCreator

/**
 * Выбор подписки
 */
internal suspend fun PackageListViewModel.purchaseClick(packageListItem: TvPackageItem) {
    val packageName = packageListItem.metadata.name
    // Logs the chosen package name first, so the click is recorded before navigation.
    PaywallSkipLogger.send(eventName = "Пэйвол_Выбрать_Нажал", param = SubscriptionNameEvent(packageName, null))

    val payload = packageListItem.metadata
    SubscriptionDetailsLogger.send(
        eventName = "Подписка_Экран_Открыл",
        param = SubscriptionScreenOpenEvent("из пейвола", payload, null)
    )
    // Navigation to the package details by content id is emitted after both analytics events.
    navigationEvents.emit(ParcelCreator(payload.contentId))
}
