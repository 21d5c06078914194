package app.leftmenu2

import app.content.PolicyRepository
import app.content.SessionDataSource
import android.content.Context
import app.device.isFilms4kAvailable

class LeftMenuItemsBuilder(
    private val context: Context,
    private val subscriptionSource: SessionDataSource,
    private val featureFlags: PolicyRepository
) {

    suspend fun buildMenuItems(): List<String> {
        val menuItems = ArrayList<String>()
        val subscription = subscriptionSource.getSession()
        val features = featureFlags.getPolicy()
        // Insertion order is the order of the returned list. isGoodLine sessions get only TV and
        // PROFILE.
        if (subscription.isGoodLine) {
            menuItems.add(app.leftmenu2.LeftMenuItemType.TV.key)
        } else {
            menuItems.add(app.leftmenu2.LeftMenuItemType.SEARCH.key)
            menuItems.add(app.leftmenu2.LeftMenuItemType.MAIN.key)
            // Content tabs appear only when contentTabsEnabled. FILMS_4K also needs the device
            // check to pass.
            if (features.contentTabsEnabled) {
                if (features.isAmediaTab) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.AMEDIATEKA.key)
                }
                if (features.isStartTab) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.START.key)
                }
                if (features.isUhdTab && isFilms4kAvailable()) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.FILMS_4K.key)
                }
                menuItems.add(app.leftmenu2.LeftMenuItemType.TV_NOT_ABON_TAB.key)
            }
            menuItems.add(app.leftmenu2.LeftMenuItemType.SUBSCRIPTIONS.key)
        }
        menuItems.add(app.leftmenu2.LeftMenuItemType.PROFILE.key)
        // WATCH_ON_PHONE needs a session that is not isGoodLine, not isDeviceUid, and has a
        // non-blank phone.
        if (!subscription.isGoodLine && !subscription.isDeviceUid && !subscription.phone.isBlank()) {
            menuItems.add(app.leftmenu2.LeftMenuItemType.WATCH_ON_PHONE.key)
        }
        // Returns a read-only copy, so later changes to menuItems do not reach callers.
        return menuItems.toList()
    }
}
