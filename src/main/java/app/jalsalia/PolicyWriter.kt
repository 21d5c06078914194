/*
 * Saves a FeatureFlags snapshot as the single PolicyRealm row, replacing whatever policy was
 * stored before. All 39 flags are assigned one by one onto a fresh PolicyRealm, mirroring the
 * field list PolicyLoader reads back.
 */
package app.jalsalia

import app.model.FeatureFlags
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyWriter(private val database: PolicyLocalStorage, private val policy: FeatureFlags) {

    suspend fun write() {
        // Stores policy in one Realm write transaction. The stored row is replaced, so
        // PolicyLoader's first row is always this one.
        database.currentRealm.write {
            // Deleting every PolicyRealm object first is what leaves at most one row. It happens
            // in the same transaction, so a failure while copying also leaves the old row in
            // place.
            delete(PolicyRealm::class)
            // The table was just emptied, so a plain copy without UpdatePolicy cannot collide with
            // an existing object.
            copyToRealm(PolicyRealm().also {
                // Each line copies one flag. A flag added to FeatureFlags needs an assignment here
                // and a matching argument in PolicyLoader, or it is silently lost on save.
                it.isDebug = policy.isDebug
                it.isPromoCode = policy.isPromoCode
                it.isGoodLineSwitch = policy.isGoodLineSwitch
                it.isNewYearTrial = policy.isNewYearTrial
                it.isObligatorySubscriptionTrial = policy.isObligatorySubscriptionTrial
                it.isGoodLineCard = policy.isGoodLineCard
                it.isYandexKassa = policy.isYandexKassa
                it.isAmediatekaDownloads = policy.isAmediatekaDownloads
                it.isLocalPairing = policy.isLocalPairing
                it.isPackageSelector = policy.isPackageSelector
                it.isGiftAfterSingleSubscription = policy.isGiftAfterSingleSubscription
                it.isAuthPhone = policy.isAuthPhone
                it.isPromoCodeLogin = policy.isPromoCodeLogin
                it.isAmediaTab = policy.isAmediaTab
                it.isStartTab = policy.isStartTab
                it.isPayWallsSelector = policy.isPayWallsSelector
                it.isMoveToMainPayWallSelector = policy.isMoveToMainPayWallSelector
                it.isShowBestChoiceInSubs = policy.isShowBestChoiceInSubs
                it.isBlockScreenshots = policy.isBlockScreenshots
                it.isFreeTab = policy.isFreeTab
                it.isFreePushSend = policy.isFreePushSend
                it.isSberPay = policy.isSberPay
                it.isCards = policy.isCards
                it.isForceLogin = policy.isForceLogin
                it.isUhdTab = policy.isUhdTab
                it.isShowCancelPayWall = policy.isShowCancelPayWall
                it.isShowUnsubscribeDialog = policy.isShowUnsubscribeDialog
                it.isBottomUnsubscribeButton = policy.isBottomUnsubscribeButton
                it.isTvNotAbonTab = policy.isTvNotAbonTab
                it.isSubscriptionTab = policy.isSubscriptionTab
                it.isNewContentInMenu = policy.isNewContentInMenu
                it.isShowSbp = policy.isShowSbp
                it.isNewSubscriptionInfo = policy.isNewSubscriptionInfo
                it.isTinkoffPay = policy.isTinkoffPay
                it.isShowReceipts = policy.isShowReceipts
                it.isShowDeleteProfile = policy.isShowDeleteProfile
                it.isShowPromoCodeList = policy.isShowPromoCodeList
                it.isShowSbp2 = policy.isShowSbp2
                // Flags left unassigned would keep the PolicyRealm default rather than the
                // policy's value.
                it.isModeration = policy.isModeration
            })
        }
    }
}
