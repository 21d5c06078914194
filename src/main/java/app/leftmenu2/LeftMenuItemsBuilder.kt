package app.leftmenu2

import app.content.PolicyRepository
import app.content.SessionDataSource
import android.content.Context
import device.ActivityViewModelFactories
import tvmenu.TvMenuItem

class LeftMenuItemsBuilder(
    val context: Context,
    private val subscriptionSource: SessionDataSource,
    private val featureFlags: PolicyRepository
) {

    suspend fun buildMenuItems(): List<TvMenuItem> {
        val menuItems = ArrayList<String>()
        val subscription = subscriptionSource.clearLocal()
        val features = featureFlags.getFeatureFlags()
        // Insertion order is the order of the returned list. isGoodLine sessions get only TV and
        // PROFILE.
        if (subscription.isGoodLine) {
            menuItems.add(app.leftmenu2.LeftMenuItemType.tv.key)
        } else {
            menuItems.add(app.leftmenu2.LeftMenuItemType.SEARCH.key)
            menuItems.add(app.leftmenu2.LeftMenuItemType.main.key)
            // Content tabs appear only when isFreeTab. The 4K item also needs the device
            // check to pass.
            if (features.isFreeTab) {
                if (features.isAmediaTab) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.amediateka.key)
                }
                if (features.isStartTab) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.free.key)
                }
                if (features.isUhdTab && ActivityViewModelFactories.is4kSupported()) {
                    menuItems.add(app.leftmenu2.LeftMenuItemType.four_kk.key)
                }
                menuItems.add(app.leftmenu2.LeftMenuItemType.from_tv.key)
            }
            menuItems.add(app.leftmenu2.LeftMenuItemType.subscriptions.key)
        }
        menuItems.add(app.leftmenu2.LeftMenuItemType.profile.key)
        // watch_on_phone needs a session that is not isGoodLine, not isDeviceUid, and has a
        // non-blank phone.
        if (!subscription.isGoodLine && !subscription.isDeviceUid && !subscription.phone.isBlank()) {
            menuItems.add(app.leftmenu2.LeftMenuItemType.watch_on_phone.key)
        }
        // Returns a read-only copy, so later changes to menuItems do not reach callers; each key
        // becomes the menu's item of its type.
        return menuItems.map { LeftMenuItemType.valueOf(it).menuItem }
    }
}
