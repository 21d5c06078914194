/*
 * Builds Confirm3DSViewModel for a ViewModelProvider, passing the application and the shared
 * MainViewModel so the screen works on the same payment store.
 */
package ui.state

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class Confirm3DSViewModelFactory(
    private val application: Application,
    private val mainViewModel: MainViewModel,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            Confirm3DSViewModel::class.java -> Confirm3DSViewModel(application, mainViewModel)
            else -> null
        } as T
}
