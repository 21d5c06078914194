/*
 * Puts the fragment and the menu item's menuTypeName into an OpenFragment event and emits it on
 * the view model's menuCloseEvents.
 */
package app.leftmenu

import androidx.fragment.app.Fragment
import menuevents.OpenFragment
import tvmenu.TvMenuItem

class OpenFragmentEmitter(
    val viewModel: LeftMenuViewModel,
    val fragment: Fragment,
    val route: TvMenuItem,
) {
    suspend fun emit() {
        val events = viewModel.menuCloseEvents
        val event = OpenFragment(fragment, route.menuTypeName)
        events.emit(event)
    }
}
