package types

/** The kinds of list item; TvListAdapter uses the ordinal as the view type. */
enum class ItemType {
    TV_CARD,
    TV_CLICKABLE,
    TV_COLLECTION,
    TV_EK_ALL_HORIZONTAL,
    TV_EK_HORIZONTAL,
    TV_EK_HORIZONTAL_CONTINUE,
    TV_EPISODE,
    TV_HORIZONTAL_LIST,
    TV_MENU,
    TV_PACKAGE,
    TV_PLACEHOLDER,
    TV_PROFILE,
    TV_SEARCH_LETTER,
    TV_SEASON,
    TV_TV_ALL_HORIZONTAL,
    TV_TV_HORIZONTAL,
}
