/*
 * Backs a checkmark accessory: it exposes a checkmark drawable built from the application
 * resources and reads the payment result from the shared MainViewModel store.
 */
package ui.state

import android.app.Application
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.analytics.SessionEventReporter
import app.bridge.wrapper.RealmMediator
import app.support2.MultiTypeHolder
import formatters.ProfileModule
import widgets.CardAccessoryType
import payment.Result

internal class CheckmarkViewModel(
    application: Application,
    val mainViewModel: MainViewModel,
    val metrica: SessionEventReporter,
) : ReleaseQualityInfo(application) {
    /**
     * Mirrors the store result but emits only when it changes.
     */
    private val paymentState = mainViewModel.paymentStore.state.result.map {
        it
    }.distinctUntilChanged()

    val inputFormatter = ProfileModule(2)
    val checkmarkDrawable = RealmMediator(
        MultiTypeHolder(
            resources = application.resources, value = CardAccessoryType.Checkmark
        ),
        7
    )

    /**
     * The assertion throws if the store holds no result yet, so call this only after a result is
     * set.
     */
    fun getPaymentState(): Result =
        mainViewModel.paymentStore.state.result.value!!
}
