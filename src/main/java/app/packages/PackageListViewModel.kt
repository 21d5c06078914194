package app.packages

import androidx.lifecycle.viewModelScope
import app.content.AppSettings
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource
import app.model.PackageMetadata
import paywall.Content
import paywall.Empty
import paywall.LaunchViewModel
import paywall.PaywallEvent
import paywall.PaywallNavigation
import paywall.PaywallState
import paywall.ReleaseQualityInfo
import tvpackage.TvPackageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Loading is shown until the first loadPackages call finishes; a single package or the package
 * selector turned off in the policy never leaves Loading, because it navigates away instead.
 */
class PackageListViewModel(
    private val globalRepository: AppSettings,
    private val profileRepository: SessionDataSource,
    private val policyRepository: PolicyRepository,
    private val packageRepository: PackageRepository,
    private val tvPackageClickedFlow: Flow<Any?>,
) : BaseViewModel() {


    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            loadPackages()
        }
    }

    /**
     * An empty result and any thrown failure, from the fetch, the session read or the policy read,
     * both end in Empty.
     */
    suspend fun loadPackages() {
        try {
            // Only the first half of the returned pair is used.
            val data = packageRepository.fetchPackages().first
            if (data.isEmpty()) {
                stateFlowView.value = Empty
            } else if (data.size == 1 || !policyRepository.getFeatureFlags().isPackageSelector) {
                // A single package, or no package selector, skips the list and opens the first package
                // with its buy buttons
                val firstPackage = data.first()

                // State is left as Loading here, so returning to this screen shows no stale list.
                navigationEventsView.emit(ReleaseQualityInfo(firstPackage.contentId))
            } else {
                // A device-only profile has not signed in, so the account button is offered.
                val showAuth = profileRepository.clearLocal().isDeviceUid
                stateFlowView.value = Content(showAuth, toPackageItems(data))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            stateFlowView.value = Empty
        }
    }

    private val stateFlow = MutableStateFlow<PaywallState>(LaunchViewModel)
    /**
     * Exposed with its mutable type, so outside code can also write the state.
     */
    val stateFlowView = stateFlow

    internal val eventFlow = MutableSharedFlow<PaywallEvent>()
    internal val navigationEvents = MutableSharedFlow<PaywallNavigation>()
    val navigationEventsView = navigationEvents

    override fun observeFlows() {
        tvPackageClickedFlow.onEach {
            if (it is TvPackageItem) purchaseClick(it)
        }.launchIn(scope)
        // The account and skip buttons lead to sign-in and to the main screen.
        eventFlow.onEach {
            handleAuthAction(it)
        }.launchIn(scope)
    }

    suspend fun toPackageItems(
        packages: List<PackageMetadata>
    ): List<TvPackageItem> {
        // Policy is read once per call, so every item in one list shares the same best-choice
        // flag.
        val showBestChoice = policyRepository.getFeatureFlags().isShowBestChoiceInSubs
        return packages.map {
            TvPackageItem(it, showBestChoice)
        }
    }
}
