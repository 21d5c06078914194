package subscriptions

import tvpackage.TvPackageItem

/**
 * The subscriptions list as the fragment shows it: a progress, the package cards or the error text.
 */
sealed class UiState {
    object Loading : UiState()
    data class Success(val items: List<TvPackageItem>) : UiState()
    object Error : UiState()
}
