/*
 * Creates MainViewModel for a ViewModelProvider from the application, store, navigator, dispatcher
 * and event reporter given to the factory. Each create call constructs a new MainViewModel and so
 * dispatches InitStore on the shared store.
 */
package ui.state

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapters.LoadPipeline
import app.analytics.SessionEventReporter
import app.dispatch.RealmObjectReference
import store.StoreViewModel

internal class MainViewModelFactory(
    private val application: Application,
    private val paymentStore: StoreViewModel,
    private val navigator: LoadPipeline,
    private val dispatcher: RealmObjectReference,
    private val metrica: SessionEventReporter,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            MainViewModel::class.java -> MainViewModel(
                application, paymentStore, navigator, dispatcher, metrica
            )
            else -> null
        } as T
}
