/*
 * Holds the subscription-control screen's state, starting at EmptyState, and a shared event flow.
 * onStart launches startLoading in viewModelScope, while observeFlows collects the click flow in
 * the base class's scope and passes only TvPackageItem values to sendSelection.
 * refreshSubscriptions calls loadSubscriptions and turns any failure into ErrorState;
 * filterSubscriptions builds one card per package.
 */
package app.subscription.control

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.content.PackageRepository
import app.content.PolicyRepository
import app.model.PackageMetadata
import app.subscription.model.EmptyState
import app.subscription.model.ErrorState
import app.subscription.model.OpenSubscriptionEvent
import app.subscription.model.SubscriptionControlState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tvpackage.TvPackageItem
import ui.base.BaseViewModel

/** The subscription-control screen's view model: the packages the user holds, and their clicks. */
class PaywallIntent(
    val packageRepository: PackageRepository,
    private val policyRepository: PolicyRepository,
    private val tvPackageClickedFlow: Flow<*>,
) : BaseViewModel() {

    val mutableState = MutableStateFlow<SubscriptionControlState>(EmptyState)
    val state: StateFlow<SubscriptionControlState> = mutableState

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    val mutableEvents = MutableSharedFlow<OpenSubscriptionEvent>()
    val events: SharedFlow<OpenSubscriptionEvent> = mutableEvents

    override fun observeFlows() {
        // The click flow is untyped, so other values are ignored.
        tvPackageClickedFlow.onEach { item ->
            if (item is TvPackageItem) sendSelection(item)
        }.launchIn(scope)
    }

    override fun onStart() {
        viewModelScope.launch { startLoading() }
    }

    suspend fun refreshSubscriptions() {
        try {
            loadSubscriptions()
        } catch (e: Throwable) {
            Log.d("PaywallIntent", "refreshSubscriptions: error", e)
            // ErrorState replaces whatever the screen showed; the exception is only logged.
            mutableState.emit(ErrorState)
        }
    }

    /** The packages' cards, marked "best choice" where the policy shows it in subscriptions. */
    suspend fun filterSubscriptions(packages: List<PackageMetadata>): List<TvPackageItem> {
        // The flag is read once per call, so every card of one list gets the same value.
        val showBestChoice = policyRepository.getFeatureFlags().isShowBestChoiceInSubs
        return packages.map { TvPackageItem(it, showBestChoice) }
    }
}
