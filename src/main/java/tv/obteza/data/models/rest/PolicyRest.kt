package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every flag is a nullable Boolean, so an unset flag stays distinct from an explicit false, and
 * each reader must pick its own default for null. Each property is filled only from the exact key
 * in its annotation. The key for isShowCancelPayWall contains the escaped character U+0441 in
 * place of a Latin "c", so only a key spelled with that character matches it. show_sbp_android and
 * show_sbp_android2 are separate keys feeding separate properties.
 */
data class PolicyRest(
    @c_2("debug") val isDebug: Boolean?,
    @c_2("promo_code") val isPromoCode: Boolean?,
    @c_2("goodline_switch") val isGoodLineSwitch: Boolean?,
    @c_2("new_year_trial") val isNewYearTrial: Boolean?,
    @c_2("obligatory_subscription_trial") val isObligatorySubscriptionTrial: Boolean?,
    @c_2("goodline_card") val isGoodLineCard: Boolean?,
    @c_2("yandex_kassa") val isYandexKassa: Boolean?,
    @c_2("amediateka_downloads") val isAmediatekaDownloads: Boolean?,
    @c_2("local_pairing") val isLocalPairing: Boolean?,
    @c_2("subs_selector") val isPackageSelector: Boolean?,
    @c_2("gift_after_single_subs_buy") val isGiftAfterSingleSubscription: Boolean?,
    @c_2("auth_phone") val isAuthPhone: Boolean?,
    @c_2("promo_code_login") val isPromoCodeLogin: Boolean?,
    @c_2("amedia_tab") val isAmediaTab: Boolean?,
    @c_2("start_tab") val isStartTab: Boolean?,
    @c_2("paywalls_selector") val isPayWallsSelector: Boolean?,
    @c_2("move_to_main_paywall_selector") val isMoveToMainPayWallSelector: Boolean?,
    @c_2("show_best_choice_in_subs") val isShowBestChoiceInSubs: Boolean?,
    @c_2("block_screenshots") val isBlockScreenshots: Boolean?,
    @c_2("free_tab") val isFreeTab: Boolean?,
    @c_2("free_push_send") val isFreePushSend: Boolean?,
    @c_2("sber_pay") val isSberPay: Boolean?,
    @c_2("enter_card_android") val isCards: Boolean?,
    @c_2("force_login") val isForceLogin: Boolean?,
    @c_2("uhd_tab") val isUhdTab: Boolean?,
    @c_2("get_\u0441ancel_paywalls") val isShowCancelPayWall: Boolean?,
    @c_2("cancel_form") val isShowUnsubscribeDialog: Boolean?,
    @c_2("bottom_unsubscribe_button") val isBottomUnsubscribeButton: Boolean?,
    @c_2("tv_not_abon_tab_android") val isTvNotAbonTab: Boolean?,
    @c_2("subscription_tab_android") val isSubscriptionTab: Boolean?,
    @c_2("new_menu_tab_android") val isNewContentInMenu: Boolean?,
    @c_2("show_sbp_android") val isShowSbp: Boolean?,
    @c_2("new_subscription_info") val isNewSubscriptionInfo: Boolean?,
    @c_2("tinkoff_pay_android") val isTinkoffPay: Boolean?,
    @c_2("show_receipts_android") val isShowReceipts: Boolean?,
    @c_2("delete_profile") val isShowDeleteProfile: Boolean?,
    @c_2("promo_code_list") val isShowPromoCodeList: Boolean?,
    @c_2("show_sbp_android2") val isShowSbp2: Boolean?,
    @c_2("is_moderation") val isModeration: Boolean?
)
