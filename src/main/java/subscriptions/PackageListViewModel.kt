package subscriptions

import android.util.Log
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import app.content.PackageRepository
import app.content.PolicyRepository
import tvpackage.TvPackageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.PackageKind
import app.model.PackageMetadata
import state.PackageState

class PackageListViewModel(
    private val packageRepository: PackageRepository,
    private val policyRepository: PolicyRepository,
    private val tvPackageClickedFlow: Flow<TvPackageClickedEvent?>,
    private val leftMenuOpenFlow: Flow<LeftMenuOpenEvent?>
) : BaseViewModel() {

    private val mutablePackageState = MutableStateFlow<PackageState>(PackageState.Loading)
    val packageState: StateFlow<PackageState> = mutablePackageState

    /**
     * No replay or buffer: emit waits for current collectors, and with none the event is dropped.
     */
    private val mutableEvents = MutableSharedFlow<PaywallEvent>()
    val events: SharedFlow<PaywallEvent> = mutableEvents

    override fun observeFlows() {
        // Null click events are skipped; collection runs until viewModelScope is cancelled.
        tvPackageClickedFlow.onEach { event ->
            if (event != null) mutableEvents.emit(PaywallEvent.PackageClicked(event))
        }.launchIn(viewModelScope)
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            updateData()
        }
    }

    /**
     * Two passes: cached packages are shown first and any error there is ignored. The refreshed
     * list then decides between Loaded and Error, so an empty list after refresh reports Error
     * even if the first pass showed items.
     */
    private suspend fun updateData() {
        try {
            // Show the packages already known before refreshing; a failure here is ignored
            packageRepository.fetchPackages().also {
                buildPackageItems(it).also { packageItems ->
                    if (packageItems.isNotEmpty()) {
                        mutablePackageState.emit(PackageState.Loaded(packageItems))
                    }
                }
            }
        } catch (_: Throwable) {
        }

        try {
            packageRepository.refresh()
            packageRepository.fetchPackages().also {
                buildPackageItems(it).also { packageItems ->
                    if (packageItems.isNotEmpty()) {
                        mutablePackageState.emit(PackageState.Loaded(packageItems))
                    } else {
                        mutablePackageState.emit(PackageState.Error)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.d(tag, "updateData: error", e)
            mutablePackageState.emit(PackageState.Error)
        }
    }

    /**
     * Output lists MULTIPLE packages first, then SINGLE, each in repository order; other kinds are
     * dropped. A failing policy fetch throws into the caller's catch.
     */
    private suspend fun buildPackageItems(packages: List<PackageMetadata>): List<TvPackageItem> {
        val multiplePackages = packages.filter { it.kind == PackageKind.MULTIPLE }
        val singlePackages = packages.filter { it.kind == PackageKind.SINGLE }
        val supportsGooglePay = policyRepository.fetchPolicies().isEnabled

        return mutableListOf<TvPackageItem>().apply {
            if (multiplePackages.isNotEmpty()) {
                addAll(multiplePackages.map { TvPackageItem(it, supportsGooglePay) })
            }
            if (singlePackages.isNotEmpty()) {
                addAll(singlePackages.map { TvPackageItem(it, supportsGooglePay) })
            }
        }.toList()
    }
}
