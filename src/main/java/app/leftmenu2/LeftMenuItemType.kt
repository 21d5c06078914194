package app.leftmenu2

import tv.obteza.tv.R
import tvmenu.TvMenuItem

/**
 * The left menu's items. The key that LeftMenuItemsBuilder lists is the constant's name, which
 * LeftMenuViewModel turns back into the item with valueOf.
 */
enum class LeftMenuItemType(val titleRes: Int, val iconRes: Int) {
    SEARCH(R.string.menu_search, R.drawable.ic_menu_item),
    main(R.string.menu_main, R.drawable.ic_menu_item),
    profile(R.string.menu_profile, R.drawable.ic_menu_item),
    subscriptions(R.string.menu_subscriptions, R.drawable.ic_menu_item),
    tv(R.string.menu_tv, R.drawable.ic_menu_item),
    free(R.string.menu_free, R.drawable.ic_menu_item),
    amediateka(R.string.menu_amediateka, R.drawable.ic_menu_item),
    new(R.string.menu_new, R.drawable.ic_menu_item),
    from_tv(R.string.menu_from_tv, R.drawable.ic_menu_item),
    watch_on_phone(R.string.menu_watch_on_phone, R.drawable.ic_menu_item),
    four_kk(R.string.menu_four_kk, R.drawable.ic_menu_item);

    val key: String get() = name

    /** The menu's item of this type, with its title and icon. */
    val menuItem: TvMenuItem get() = TvMenuItem(key, titleRes, iconRes)
}
