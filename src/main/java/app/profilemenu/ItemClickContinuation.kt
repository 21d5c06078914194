/*
 * Maps the type string of a clicked profile menu item to a one-shot action emitted on the view
 * model's events flow.
 */
package app.profilemenu

import profile.TvProfileItem
import purchase.ConnectedCardsAction
import purchase.DebugMenuAction
import purchase.DeleteProfileAction
import purchase.LoginAction
import purchase.LogoutAction
import purchase.PolicyAction
import purchase.SubscriptionAction

internal suspend fun itemClickContinuation(item: TvProfileItem, viewModel: ProfileMenuViewModel) {
    // A type that matches no branch emits nothing.
    when (item.itemType) {
        "ITEM_TYPE_LOGIN" -> viewModel.events.emit(LoginAction)
        "ITEM_TYPE_CONNECTED_CARDS_MANAGEMENT" -> viewModel.events.emit(ConnectedCardsAction)
        "ITEM_TYPE_POLICY" -> {
            // This runs before PolicyAction is emitted, so each policy click advances the unlock
            // counter while the debug flag is off; the tenth click saves the flag and reloads the
            // items first.
            checkPolicyContinuation(viewModel)
            viewModel.events.emit(PolicyAction)
        }
        "ITEM_TYPE_LOGOUT" -> viewModel.events.emit(LogoutAction)
        "ITEM_TYPE_DELETE_PROFILE" -> viewModel.events.emit(DeleteProfileAction)
        "ITEM_TYPE_DEBUG_MENU" -> viewModel.events.emit(DebugMenuAction)
        "ITEM_TYPE_SUBSCRIPTION_CONTROL" -> viewModel.events.emit(SubscriptionAction)
    }
}
