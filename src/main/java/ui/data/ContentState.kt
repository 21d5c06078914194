package ui.data

/**
 * What a list screen shows: the items ([ItemsData]), the loading view ([ContentLoading]) or the
 * loading error ([ContentError]).
 */
interface ContentState

object ContentLoading : ContentState

object ContentError : ContentState
