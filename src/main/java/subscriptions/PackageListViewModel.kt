/*
 * Feeds a package list screen: onStart launches updateData, which reads packages from
 * PackageRepository, orders them into TvPackageItem values and publishes a UiState on
 * packageState. Clicks from tvPackageClickedFlow that carry a TvPackageItem become
 * SubscriptionEvent values with its content id on events. buildPackageItems asks PolicyRepository
 * for feature flags on every build, so each pass uses the flag value returned at that moment. The
 * state starts as Loading and changes only when updateData emits.
 */
package subscriptions

import android.util.Log
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import app.content.PackageRepository
import app.content.PolicyRepository
import tvpackage.TvPackageItem
import kotlinx.coroutines.CancellationException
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

class PackageListViewModel(
    private val packageRepository: PackageRepository,
    private val policyRepository: PolicyRepository,
    private val tvPackageClickedFlow: Flow<Any?>,
    val leftMenuOpenFlow: MutableSharedFlow<Unit>
) : BaseViewModel() {

    /**
     * If the first pass yields no items, the state stays Loading until the refresh pass ends.
     */
    private val mutablePackageState = MutableStateFlow<UiState>(UiState.Loading)
    val packageState: StateFlow<UiState> = mutablePackageState

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the event,
     * and an event sent while nothing collects is dropped.
     */
    val mutableEvents = MutableSharedFlow<SubscriptionEvent>()
    val events: SharedFlow<SubscriptionEvent> = mutableEvents

    override fun observeFlows() {
        // Only package cards open a package; collection runs while the screen is shown.
        tvPackageClickedFlow.onEach { event ->
            if (event is TvPackageItem) mutableEvents.emit(SubscriptionEvent(event.ekPackageMetadata.contentId))
        }.launchIn(scope)
    }

    override fun onStart() {
        super.onStart()
        // Each onStart starts a new load, and nothing here cancels a load still running from an
        // earlier start.
        viewModelScope.launch {
            updateData()
        }
    }

    /**
     * Two passes: cached packages are shown first and any error there is ignored. The refreshed
     * list then decides between Success and Error, so an empty list after refresh reports Error
     * even if the first pass showed items.
     */
    suspend fun updateData() {
        try {
            // Show the packages already known before refreshing; a failure here is ignored
            packageRepository.pages().also {
                buildPackageItems(it).also { packageItems ->
                    if (packageItems.isNotEmpty()) {
                        mutablePackageState.emit(UiState.Success(packageItems))
                    }
                }
            }
        } catch (_: Throwable) {
        }

        try {
            // The refresh must finish before the second pages() call. If refresh throws, the list
            // is not read again and the state becomes Error.
            packageRepository.refresh()
            packageRepository.pages().also {
                buildPackageItems(it).also { packageItems ->
                    if (packageItems.isNotEmpty()) {
                        mutablePackageState.emit(UiState.Success(packageItems))
                    } else {
                        mutablePackageState.emit(UiState.Error)
                    }
                }
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the coroutine stop when its scope is cancelled, instead
            // of showing Error.
            if (e is CancellationException) throw e
            Log.d("PackageListViewModel", "updateData: error", e)
            mutablePackageState.emit(UiState.Error)
        }
    }

    private suspend fun buildPackageItems(packages: List<PackageMetadata>): List<TvPackageItem> {
        // MULTIPLE packages come first, then SINGLE ones, and packages of any other kind are
        // dropped. For example, kinds [SINGLE, MULTIPLE, SINGLE] give items in the order MULTIPLE,
        // SINGLE, SINGLE.
        val multiplePackages = packages.filter { it.kind == PackageKind.MULTIPLE }
        val singlePackages = packages.filter { it.kind == PackageKind.SINGLE }
        // The same flag value is passed to every item built in this call.
        val showBestChoice = policyRepository.loadFeatureFlags().isShowBestChoiceInSubs

        return mutableListOf<TvPackageItem>().apply {
            if (multiplePackages.isNotEmpty()) {
                addAll(multiplePackages.map { TvPackageItem(it, showBestChoice) })
            }
            if (singlePackages.isNotEmpty()) {
                addAll(singlePackages.map { TvPackageItem(it, showBestChoice) })
            }
        }.toList()
    }
}
