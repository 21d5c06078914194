/*
 * Clears the deleted user through the helper, removes the analytics user identity, then emits
 * ResetStateAction on the view model's events.
 */
package app.profilemenu

import app.analytics2.UserIdentityHub
import purchase.ResetStateAction

internal suspend fun clearDeletedUserContinuation(viewModel: ProfileMenuViewModel) {
    val deleteHelper = viewModel.deleteUserHelper
    deleteHelper.clearDeletedUser()
    UserIdentityHub.removeUserIdentity()
    viewModel.events.emit(ResetStateAction)
}
