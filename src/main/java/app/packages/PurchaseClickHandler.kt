/*
 * Handles a subscription pick. It logs the choice with the package name and logs the
 * subscription-screen opening with details from the package metadata. It then emits ParcelCreator
 * with the contentId, which PayWallFragment opens as TvPackageActivity.
 */
package app.packages

import analytics2.PaywallSkipLogger
import analytics2.SubscriptionDetailsLogger
import tvpackage.TvPackageItem
import paywall.ParcelCreator

/**
 * Выбор подписки
 */
internal suspend fun PackageListViewModel.purchaseClick(packageListItem: TvPackageItem) {
    val packageName = packageListItem.ekPackageMetadata.name
    PaywallSkipLogger.instance.send(eventName = "Пэйвол_Выбрать_Нажал") { put(packageName, "название_подписки") }

    val payload = packageListItem.ekPackageMetadata
    val details = SubscriptionDetailsLogger("из пейвола", payload)
    PaywallSkipLogger.instance.send(eventName = "Подписка_Экран_Открыл") { details(this) }
    navigationEvents.emit(ParcelCreator(payload.contentId))
}
