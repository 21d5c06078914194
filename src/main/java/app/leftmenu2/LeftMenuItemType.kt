package app.leftmenu2

/**
 * The left menu's items. The key that LeftMenuItemsBuilder lists is the constant's name, which
 * LeftMenuViewModel turns back into the item with valueOf.
 */
enum class LeftMenuItemType {
    SEARCH,
    main,
    profile,
    subscriptions,
    tv,
    free,
    amediateka,
    new,
    from_tv,
    watch_on_phone,
    four_kk;

    val key: String get() = name
}
