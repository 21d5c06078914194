/*
 * Emits Skip into the view model's eventFlow from the skip button.
 */
package app.packages

import paywall.Skip

internal suspend fun PayWallFragment.sendSecondEvent() {
    viewModel.eventFlow.emit(Skip)
}
