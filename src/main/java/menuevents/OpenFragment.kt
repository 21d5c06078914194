package menuevents

import androidx.fragment.app.Fragment

/** Shows [fragment] in the main page's content area, tagged with the menu item's [route]. */
class OpenFragment(val fragment: Fragment, val route: String) : MenuCloseEvent
