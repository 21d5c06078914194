/*
 * Routes a policy-item click into the view model's debug-menu unlock counter.
 */
package app.profilemenu

internal suspend fun checkPolicyContinuation(viewModel: ProfileMenuViewModel) {
    viewModel.maybePromptPolicy()
}
