/*
 * Owns the payment store for a payment session: constructing it dispatches InitStore, and clearing
 * it dispatches ClearStore. It combines the store's status and result streams into a single
 * loading flag and answers whether payment is ready. Screen view models reach the store,
 * navigator, dispatcher and event reporter through it.
 */
package ui.state

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.adapters.FloatUtils
import app.adapters.LoadPipeline
import app.analytics.SessionEventReporter
import app.dispatch.RealmObjectReference
import app.dispatch3.BackToPaywall
import app.parcel.PaymentRequest
import auth.ui.ViewModelFragment
import activity.PaymentActivity
import actions.ClearStore
import actions.InitStore
import store.StoreViewModel

internal class MainViewModel(
    application: Application,
    val paymentStore: StoreViewModel,
    val navigator: LoadPipeline,
    val dispatcher: RealmObjectReference,
    val metrica: SessionEventReporter
) : ReleaseQualityInfo(application) {
    @JvmField
    var sheetSession: PaymentRequest? = null
    val isLoading = MediatorLiveData<Boolean>()

    init {
        paymentStore.reduce(InitStore)
        val statusLiveData = paymentStore.state.status
        val resultLiveData = paymentStore.state.result
        // Reads both streams each time, so a change on either source recomputes the flag; null
        // values count as not in progress.
        val updateLoadingState = {
            isLoading.value = statusLiveData.value?.inProgress == true ||
                    resultLiveData.value?.inProgress == true
        }
        isLoading.addSource(statusLiveData.map { it?.inProgress }) { updateLoadingState() }
        isLoading.addSource(resultLiveData.map { it?.inProgress }) { updateLoadingState() }
        isLoading.value = false
    }

    /**
     * Returns false only when a status that is not ready and a result that is not completed are
     * both present; a missing status or result counts as ready.
     */
    fun isPaymentReady(): Boolean {
        val status = paymentStore.state.status.value
        if (status != null && !status.ready) {
            val result = paymentStore.state.result.value
            if (result != null && !result.completed) {
                return false
            }
        }
        return true
    }

    /**
     * Throws IllegalArgumentException if sheetSession was never set.
     */
    fun getSheetSession(): PaymentRequest = requireNotNull(sheetSession)

    fun checkAndNavigate() {
        val paymentActivity = navigator.activity as PaymentActivity?
        val fragment = paymentActivity?.supportFragmentManager?.findFragmentById(
            R.id.ym_activity_fragment_container
        ) as? ViewModelFragment
        // If the current fragment allows the back press, nothing happens; otherwise, including
        // when there is no activity or matching fragment, the flow goes back to the paywall.
        if (fragment?.allowsBackPress() == true) return
        navigator.execute(FloatUtils.wrap(BackToPaywall))
    }

    override fun onCleared() {
        // The store is cleared before the base class finishes its own cleanup.
        paymentStore.reduce(ClearStore)
        super.onCleared()
    }
}
