/*
 * Holds a set of on/off switches read from a JSON object, with one nullable Boolean per key. Gson
 * maps each snake_case key onto a Kotlin property through its SerializedName annotation. The class
 * only carries the parsed values and nothing here reads or combines them, so what each switch
 * turns on is decided by the code that consumes it.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Gson binds each field by its SerializedName string rather than the property name, so a property
 * can be renamed but the string must match the server key exactly. Several names differ from their
 * keys, such as subs_selector for isPackageSelector. A key absent from the JSON, or sent as null,
 * leaves its property null, so callers must decide how null differs from false. The
 * cancel-paywalls key contains an escaped non-ASCII character and matches only a JSON key spelled
 * with that same character.
 */
data class PolicyRest(
    @SerializedName("debug") val isDebug: Boolean?,
    @SerializedName("promo_code") val isPromoCode: Boolean?,
    @SerializedName("goodline_switch") val isGoodLineSwitch: Boolean?,
    @SerializedName("new_year_trial") val isNewYearTrial: Boolean?,
    @SerializedName("obligatory_subscription_trial") val isObligatorySubscriptionTrial: Boolean?,
    @SerializedName("goodline_card") val isGoodLineCard: Boolean?,
    @SerializedName("yandex_kassa") val isYandexKassa: Boolean?,
    @SerializedName("amediateka_downloads") val isAmediatekaDownloads: Boolean?,
    @SerializedName("local_pairing") val isLocalPairing: Boolean?,
    @SerializedName("subs_selector") val isPackageSelector: Boolean?,
    @SerializedName("gift_after_single_subs_buy") val isGiftAfterSingleSubscription: Boolean?,
    @SerializedName("auth_phone") val isAuthPhone: Boolean?,
    @SerializedName("promo_code_login") val isPromoCodeLogin: Boolean?,
    @SerializedName("amedia_tab") val isAmediaTab: Boolean?,
    @SerializedName("start_tab") val isStartTab: Boolean?,
    @SerializedName("paywalls_selector") val isPayWallsSelector: Boolean?,
    @SerializedName("move_to_main_paywall_selector") val isMoveToMainPayWallSelector: Boolean?,
    @SerializedName("show_best_choice_in_subs") val isShowBestChoiceInSubs: Boolean?,
    @SerializedName("block_screenshots") val isBlockScreenshots: Boolean?,
    @SerializedName("free_tab") val isFreeTab: Boolean?,
    @SerializedName("free_push_send") val isFreePushSend: Boolean?,
    @SerializedName("sber_pay") val isSberPay: Boolean?,
    @SerializedName("enter_card_android") val isCards: Boolean?,
    @SerializedName("force_login") val isForceLogin: Boolean?,
    @SerializedName("uhd_tab") val isUhdTab: Boolean?,
    @SerializedName("get_\u0441ancel_paywalls") val isShowCancelPayWall: Boolean?,
    @SerializedName("cancel_form") val isShowUnsubscribeDialog: Boolean?,
    @SerializedName("bottom_unsubscribe_button") val isBottomUnsubscribeButton: Boolean?,
    @SerializedName("tv_not_abon_tab_android") val isTvNotAbonTab: Boolean?,
    @SerializedName("subscription_tab_android") val isSubscriptionTab: Boolean?,
    @SerializedName("new_menu_tab_android") val isNewContentInMenu: Boolean?,
    @SerializedName("show_sbp_android") val isShowSbp: Boolean?,
    @SerializedName("new_subscription_info") val isNewSubscriptionInfo: Boolean?,
    @SerializedName("tinkoff_pay_android") val isTinkoffPay: Boolean?,
    @SerializedName("show_receipts_android") val isShowReceipts: Boolean?,
    @SerializedName("delete_profile") val isShowDeleteProfile: Boolean?,
    @SerializedName("promo_code_list") val isShowPromoCodeList: Boolean?,
    @SerializedName("show_sbp_android2") val isShowSbp2: Boolean?,
    @SerializedName("is_moderation") val isModeration: Boolean?
)
