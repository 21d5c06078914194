package app.packages

import androidx.lifecycle.viewModelScope
import app.content.AppSettings
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource
import app.model.PackageMetadata
import app.packages.state.AuthAction
import app.packages.state.PackageListState
import app.packages.state.PaywallEvent
import app.packages.state.PaywallIntent
import tvpackage.TvPackageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Loading is shown until the first loadPackages call finishes; a single package or selection mode
 * 1 never leaves Loading, because it navigates away instead.
 */
class PackageListViewModel(
    private val globalRepository: AppSettings,
    private val profileRepository: SessionDataSource,
    private val policyRepository: PolicyRepository,
    private val packageRepository: PackageRepository,
    private val tvPackageClickedFlow: Flow<String>,
) : BaseViewModel() {


    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            loadPackages()
        }
    }

    /**
     * An empty result and any thrown failure, from the fetch, the session read or the policy read,
     * both end in Unavailable.
     */
    private suspend fun loadPackages() {
        try {
            // Only the first half of the returned pair is used.
            val data = packageRepository.fetchPackages().first
            if (data.isEmpty()) {
                stateFlowView.value = PackageListState.Unavailable
            } else if (data.size == 1 || globalRepository.getPackageSelectionMode() == 1) {
                // A single package, or a selection mode of 1, skips the list and opens the first package
                val firstPackage = data.first()

                // State is left as Loading here, so returning to this screen shows no stale list.
                navigationEventsView.emit(AuthAction(firstPackage.contentId))
            } else {
                val isBestChoice = profileRepository.get().isBestChoice
                stateFlowView.value = PackageListState.Content(toPackageItems(data), isBestChoice)
            }
        } catch (e: Throwable) {
            stateFlowView.value = PackageListState.Unavailable
        }
    }

    private val stateFlow = MutableStateFlow<PackageListState>(PackageListState.Loading)
    /**
     * Exposed with its mutable type, so outside code can also write the state.
     */
    val stateFlowView = stateFlow

    private val eventFlow = MutableSharedFlow<PaywallEvent>()
    private val navigationEvents = MutableSharedFlow<PaywallIntent>()
    val navigationEventsView = navigationEvents

    override fun observeFlows() {
        tvPackageClickedFlow.onEach {
            navigationEvents.emit(AuthAction(it))
        }.launchIn(scope)
        // Every PaywallEvent triggers a full reload.
        eventFlow.onEach {
            loadPackages()
        }.launchIn(scope)
    }

    suspend fun toPackageItems(
        packages: List<PackageMetadata>
    ): List<TvPackageItem> {
        // Policy is read once per call, so every item in one list shares the same availability
        // flag.
        val isAvailable = policyRepository.get().isAvailable
        return packages.map {
            TvPackageItem(it, isAvailable)
        }
    }
}
