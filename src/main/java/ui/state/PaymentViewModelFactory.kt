/*
 * Creates CheckoutViewModel for a ViewModelProvider, handing it the application, locale, shared
 * MainViewModel, profile loader, navigator and event reporter held by the factory.
 * CheckoutViewModel is the only class it builds.
 */
package ui.state

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapters.LoadPipeline
import app.analytics.SessionEventReporter
import app.profile.ProfileLoader
import java.util.Locale

internal class PaymentViewModelFactory(
    private val application: Application,
    private val locale: Locale,
    private val mainViewModel: MainViewModel,
    private val userInfoRepository: ProfileLoader,
    private val navigator: LoadPipeline,
    private val metrica: SessionEventReporter,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            CheckoutViewModel::class.java -> CheckoutViewModel(
                application, locale, mainViewModel, userInfoRepository, navigator, metrica
            )
            else -> null
        } as T
}
