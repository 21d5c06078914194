/*
 * Emits Authorize into the view model's eventFlow from the has-account button.
 */
package app.packages

import paywall.Authorize

internal suspend fun PayWallFragment.sendFirstEvent() {
    viewModel.eventFlow.emit(Authorize)
}
