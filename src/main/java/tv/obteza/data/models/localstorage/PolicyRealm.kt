/*
 * Holds a set of boolean flags as one Realm-persisted object, with every flag defaulting to false
 * so a newly constructed instance has all of them off until assigned.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

/**
 * Policy flags stored in Realm.
 */
class PolicyRealm : RealmObject {

    /**
     * Each var is a mutable persisted property; on an object managed by Realm, assigning it must
     * happen inside a write transaction, while an unmanaged instance can be filled freely before
     * being copied into the realm.
     */
    var isDebug: Boolean = false
    var isPromoCode: Boolean = false
    var isGoodLineSwitch: Boolean = false
    var isNewYearTrial: Boolean = false
    var isObligatorySubscriptionTrial: Boolean = false
    var isGoodLineCard: Boolean = false
    var isYandexKassa: Boolean = false
    var isAmediatekaDownloads: Boolean = false
    var isLocalPairing: Boolean = false
    var isPackageSelector: Boolean = false
    var isGiftAfterSingleSubscription: Boolean = false
    var isAuthPhone: Boolean = false
    var isPromoCodeLogin: Boolean = false
    var isAmediaTab: Boolean = false
    var isStartTab: Boolean = false
    var isPayWallsSelector: Boolean = false
    var isMoveToMainPayWallSelector: Boolean = false
    var isShowBestChoiceInSubs: Boolean = false
    var isBlockScreenshots: Boolean = false
    var isFreeTab: Boolean = false
    var isFreePushSend: Boolean = false
    var isSberPay: Boolean = false
    var isCards: Boolean = false
    var isForceLogin: Boolean = false
    var isUhdTab: Boolean = false
    var isShowCancelPayWall: Boolean = false
    var isShowUnsubscribeDialog: Boolean = false
    var isBottomUnsubscribeButton: Boolean = false
    var isTvNotAbonTab: Boolean = false
    var isSubscriptionTab: Boolean = false
    var isNewContentInMenu: Boolean = false
    var isShowSbp: Boolean = false
    var isNewSubscriptionInfo: Boolean = false
    var isTinkoffPay: Boolean = false
    var isShowReceipts: Boolean = false
    var isShowDeleteProfile: Boolean = false
    var isShowPromoCodeList: Boolean = false
    /**
     * Stored as its own column, independent of isShowSbp; nothing in this class keeps the two in
     * step.
     */
    var isShowSbp2: Boolean = false
    /**
     * Adding, removing or renaming any field here changes the Realm schema for this class.
     */
    var isModeration: Boolean = false
}
