/*
 * Reads the stored policy row and turns it into a FeatureFlags model, copying each boolean flag
 * under the same name. It is the read half of PolicyWriter, which writes the same 39 flags. A flag
 * added to one side but not the other will not survive a save and load.
 */
package app.jalsalia

import app.error.ClientException
import app.model.FeatureFlags
import io.realm.kotlin.ext.query
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyLoader(private val database: PolicyLocalStorage) {

    /**
     * Throws ClientException when no policy has been saved yet, so callers must handle a missing
     * policy themselves.
     */
    suspend fun load(): FeatureFlags {
        // TRUEPREDICATE matches every PolicyRealm row, and first() keeps only one of them. No id
        // is needed because the table holds a single policy.
        val realmPolicy = database.currentRealm
            .query<PolicyRealm>("TRUEPREDICATE")
            .first()
            .find() ?: throw ClientException("Policy not found")

        // Each FeatureFlags argument reads the column of the same name. A column that is renamed
        // or dropped in PolicyRealm has to be changed here, or this constructor call stops
        // compiling.
        return FeatureFlags(
            isDebug = realmPolicy.isDebug,
            isPromoCode = realmPolicy.isPromoCode,
            isGoodLineSwitch = realmPolicy.isGoodLineSwitch,
            isNewYearTrial = realmPolicy.isNewYearTrial,
            isObligatorySubscriptionTrial = realmPolicy.isObligatorySubscriptionTrial,
            isGoodLineCard = realmPolicy.isGoodLineCard,
            isYandexKassa = realmPolicy.isYandexKassa,
            isAmediatekaDownloads = realmPolicy.isAmediatekaDownloads,
            isLocalPairing = realmPolicy.isLocalPairing,
            isPackageSelector = realmPolicy.isPackageSelector,
            isGiftAfterSingleSubscription = realmPolicy.isGiftAfterSingleSubscription,
            isAuthPhone = realmPolicy.isAuthPhone,
            isPromoCodeLogin = realmPolicy.isPromoCodeLogin,
            isAmediaTab = realmPolicy.isAmediaTab,
            isStartTab = realmPolicy.isStartTab,
            isPayWallsSelector = realmPolicy.isPayWallsSelector,
            isMoveToMainPayWallSelector = realmPolicy.isMoveToMainPayWallSelector,
            isShowBestChoiceInSubs = realmPolicy.isShowBestChoiceInSubs,
            isBlockScreenshots = realmPolicy.isBlockScreenshots,
            isFreeTab = realmPolicy.isFreeTab,
            isFreePushSend = realmPolicy.isFreePushSend,
            isSberPay = realmPolicy.isSberPay,
            isCards = realmPolicy.isCards,
            isForceLogin = realmPolicy.isForceLogin,
            isUhdTab = realmPolicy.isUhdTab,
            isShowCancelPayWall = realmPolicy.isShowCancelPayWall,
            isShowUnsubscribeDialog = realmPolicy.isShowUnsubscribeDialog,
            isBottomUnsubscribeButton = realmPolicy.isBottomUnsubscribeButton,
            isTvNotAbonTab = realmPolicy.isTvNotAbonTab,
            isSubscriptionTab = realmPolicy.isSubscriptionTab,
            isNewContentInMenu = realmPolicy.isNewContentInMenu,
            isShowSbp = realmPolicy.isShowSbp,
            isNewSubscriptionInfo = realmPolicy.isNewSubscriptionInfo,
            isTinkoffPay = realmPolicy.isTinkoffPay,
            isShowReceipts = realmPolicy.isShowReceipts,
            isShowDeleteProfile = realmPolicy.isShowDeleteProfile,
            isShowPromoCodeList = realmPolicy.isShowPromoCodeList,
            isShowSbp2 = realmPolicy.isShowSbp2,
            isModeration = realmPolicy.isModeration
        )
    }
}
