/*
 * Emits a bare Unit signal on the view model's left-menu flow.
 */
package app.profilemenu

internal suspend fun leftMenuOpenContinuation(viewModel: ProfileMenuViewModel) {
    viewModel.leftMenuOpenFlow.emit(Unit)
}
