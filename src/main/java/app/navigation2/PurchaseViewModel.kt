/*
 * Drives the purchase screen. onResume runs ProfileSyncLambda to publish screen state on
 * eventFlow, and observeFlows passes each intent from _requests to AuthStateCoroutine. The three
 * suspend actions each reload the package and emit a one-shot event on resultChannel. The public
 * vars are state shared with those helpers, and packageId, which defaults to 0, picks the package
 * for every load. Screen state and events are kept apart: eventFlow always holds its latest value,
 * while events go out once to whoever is collecting.
 */
package app.navigation2

import app.content.PackageRepository
import app.content.SessionDataSource
import app.paywall.Idle
import app.paywall.PaywallEvent
import app.paywall.PaywallIntent
import app.paywall.PaywallState
import app.paywall.ShowResubscribePackage
import app.paywall.ShowSubscribePackage
import app.paywall.ShowUnsubscribePackage
import analytics2.OpenFromSender
import analytics2.PaywallSkipLogger
import analytics2.SearchEvent
import analytics2.SubscriptionScreenLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.purchaseTariff
import stats.StatEvent
import store.storeTypeOf
import ui.base.BaseViewModel

class PurchaseViewModel(
    val packageRepository: PackageRepository,
    val profileRepository: SessionDataSource
) :
    BaseViewModel() {

    var packageId: Int = 0
    /**
     * ProfileSyncLambda sets this after its first complete run; while it is false, each resume
     * emits Idle first.
     */
    var loaded: Boolean = false
    /**
     * Picks the analytics logger and event name that onBuyClicked uses.
     */
    var isPayment: Boolean = false
    var isShowButtons: Boolean = false
    var isSubscriptionControl: Boolean = false
    var isActive: Boolean = false

    /**
     * Starts at Idle so collectors get a state at once; uiState is this same mutable flow, not a
     * read-only view.
     */
    val eventFlow = MutableStateFlow<PaywallState>(Idle)
    val uiState = eventFlow
    /** The user's presses, handled by AuthStateCoroutine. */
    val _requests = MutableSharedFlow<PaywallIntent>()
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit waits for active collectors; events is the same flow.
     */
    val resultChannel = MutableSharedFlow<PaywallEvent>()
    val events = resultChannel


    override fun observeFlows() {
        _requests
            .onEach(AuthStateCoroutine(this))
            .launchIn(scope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the package and profile are reloaded each time the screen
        // returns.
        viewModelScope.launch { ProfileSyncLambda(this@PurchaseViewModel).invoke() }
    }

    /**
     * Reloads the package, reads its goods, and emits a resubscribe event carrying the store of
     * the tariff that purchaseTariff picks.
     */
    suspend fun emitPackageUpdate() {
        packageRepository.loadPackage(packageId)
        val packageModel = packageRepository.getPackageInfo(packageId)
        val tariff = packageModel.goods.purchaseTariff()
        resultChannel.emit(ShowResubscribePackage(packageId, storeTypeOf(tariff?.storeName)!!))
    }

    /**
     * Follows the same steps as emitPackageUpdate but emits ShowUnsubscribePackage.
     */
    suspend fun emitProfileUpdate() {
        packageRepository.loadPackage(packageId)
        val packageModel = packageRepository.getPackageInfo(packageId)
        val goods = packageModel.goods
        val tariff = goods.purchaseTariff()
        resultChannel.emit(
            ShowUnsubscribePackage(
                packageId,
                storeTypeOf(tariff?.storeName)!!
            )
        )
    }

    /**
     * Logs the press under one of two analytics events chosen by isPayment. It then emits
     * ShowSubscribePackage using the same tariff store lookup as the other actions.
     */
    suspend fun onBuyClicked() {
        packageRepository.loadPackage(packageId)
        val packageModel = packageRepository.getPackageInfo(packageId)
        val goods = packageModel.goods
        if(isPayment){
            PaywallSkipLogger.instance.send(
                "Пэйвол_Купить_Нажал",
                block = OpenFromSender(goods, null) as suspend StatEvent.() -> Unit
            )
        }else{
            SearchEvent.INSTANCE.send(
                "Подписка_Купить_Нажал",
                block = SubscriptionScreenLogger(goods)
            )
        }

        val tariff = goods.purchaseTariff()
        resultChannel.emit(
            ShowSubscribePackage(
                packageId,
                storeTypeOf(tariff?.storeName)!!
            )
        )

    }

}
