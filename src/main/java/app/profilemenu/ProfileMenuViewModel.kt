/*
 * Builds the profile menu from session data, feature flags and a saved debug flag, then publishes
 * it in uiState with a title, a uid and a masked phone. It also turns item clicks into actions on
 * events. onStart subscribes to the click flow, and onResume reloads the items. Ten policy clicks
 * with the debug flag off save that flag and rebuild the menu, which then shows a debug item.
 */
package app.profilemenu

import androidx.lifecycle.viewModelScope
import app.content.AppConfigRepository
import app.content.AppSettings
import app.content.PolicyRepository
import app.content.SessionDataSource
import profile.TvProfileItem
import app.payment.provider.PaymentProviderFlags
import app.user.DeleteUserHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import phone.PhoneMaskHelper
import purchase.InitialMenuState
import purchase.PurchaseRequest
import purchase.ShowMenuAction
import ui.base.BaseViewModel
import java.util.Locale

class ProfileMenuViewModel(
    val globalRepository: AppSettings,
    val profileRepository: SessionDataSource,
    val settingsRepository: AppConfigRepository,
    val policyRepository: PolicyRepository,
    val tvProfileClickedFlow: MutableSharedFlow<TvProfileItem>,
    val leftMenuOpenFlow: MutableSharedFlow<Unit>,
    val deleteUserHelper: DeleteUserHelper,
) : BaseViewModel() {

    /**
     * Counts policy clicks toward the unlock. It returns to 0 after reaching 10.
     */
    var loginCheckCount = 0

    /**
     * Holds InitialMenuState, a PurchaseRequest with the built menu, or ShowMenuAction after a
     * failed load. It is typed Any so all three fit.
     */
    val uiState = MutableStateFlow<Any>(InitialMenuState)
    val state: StateFlow<Any> = uiState

    /**
     * This flow has no replay and no buffer. An event emitted while nothing collects is dropped,
     * and emit suspends until every active collector takes it.
     */
    val events = MutableSharedFlow<Any>()
    val eventsFlow: SharedFlow<Any> = events

    /**
     * The mask uses the default locale's country as read at construction.
     */
    val phoneFormatter = PhoneMaskHelper(Locale.getDefault().country)

    override fun onStart() {
        // A single collector handles clicks one at a time, so a policy click's reload finishes
        // before the next click is processed.
        tvProfileClickedFlow.onEach { itemClickContinuation(it, this@ProfileMenuViewModel) }.launchIn(viewModelScope)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes to the session and the debug flag.
        viewModelScope.launch {
            loadMenuItems()
        }
    }

    // Turns the debug menu on once this has been called ten times while it is still off.
    suspend fun maybePromptPolicy() {
        // Once the flag is on, the counter stops moving.
        if (settingsRepository.loadDebugMenuFlag()) {
            return
        }
        // The pre-increment makes the ninth call leave 9 and return. The tenth call reaches 10 and
        // falls through.
        if (++loginCheckCount != 10) {
            return
        }
        settingsRepository.saveDebugMenuFlag(true)
        loginCheckCount = 0
        // Rebuilding the menu makes the debug item appear at once.
        loadMenuItems()
    }

    suspend fun loadMenuItems() {
        try {
            // clearLocal() supplies the session whose flags choose the items.
            val session = profileRepository.clearLocal()
            val featureFlags = policyRepository.getFeatureFlags()
            val items = ArrayList<TvProfileItem>()
            // Item order is fixed: login, cards, subscription, policy, logout, debug, delete. A
            // device-uid session gets login instead of logout.
            if (session.isDeviceUid) {
                items.add(TvProfileItem("ITEM_TYPE_LOGIN", R.string.tv_profile_item_login))
            }
            if (!session.isGoodLine) {
                items.add(TvProfileItem("ITEM_TYPE_CONNECTED_CARDS_MANAGEMENT", R.string.tv_profile_item_connected_cards))
                items.add(TvProfileItem("ITEM_TYPE_SUBSCRIPTION_CONTROL", R.string.tv_profile_item_subscription_control))
            }
            items.add(TvProfileItem("ITEM_TYPE_POLICY", R.string.tv_profile_item_policy))
            if (!session.isDeviceUid) {
                items.add(TvProfileItem("ITEM_TYPE_LOGOUT", R.string.tv_profile_item_logout))
            }
            val isDebug = settingsRepository.loadDebugMenuFlag()
            if (isDebug) {
                items.add(TvProfileItem("ITEM_TYPE_DEBUG_MENU", R.string.tv_profile_item_debug_menu))
            }

            // Delete needs the feature flag, a non-device session and neither payment provider
            // flag set.
            if (featureFlags.isShowDeleteProfile && !session.isDeviceUid && !PaymentProviderFlags.isSber && !PaymentProviderFlags.isYandex) {
                items.add(TvProfileItem("ITEM_TYPE_DELETE_PROFILE", R.string.tv_profile_item_delete_profile))
            }
            
            val titleIsDebug = settingsRepository.loadDebugMenuFlag()
            val title = if (titleIsDebug) {
                // With deviceId "123" and appVersion "4.5", the debug title is "v123(4.5)";
                // otherwise it is "v123".
                String.format(Locale.getDefault(), "v%s(%s)", globalRepository.deviceId, globalRepository.appVersion)
            } else {
                "v" + globalRepository.deviceId
            }
            
            val uid = profileRepository.clearLocal().id.toString()
            
            val phoneSession = profileRepository.clearLocal()
            val isDeviceUid = phoneSession.isDeviceUid
            val phone = phoneSession.phone
            // A device-uid session or a blank phone gives an empty mask. Otherwise the formatted
            // number gets a "+" prefix.
            val phoneMask = if (!isDeviceUid && !phone.isBlank()) {
                "+" + phoneFormatter.formatMasked(phone, noPadding = true)
            } else {
                ""
            }
            
            uiState.value = PurchaseRequest(items.toList(), title, uid, phoneMask)
        } catch (ce: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being swallowed by the catch-all below.
            throw ce
        } catch (th: Throwable) {
            // Any other failure replaces the state with ShowMenuAction, which drops any previously
            // shown items.
            uiState.value = ShowMenuAction
        }
    }
}
