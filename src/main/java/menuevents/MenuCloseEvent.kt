package menuevents

/**
 * What LeftMenuViewModel sends on menuCloseFlow for MainPageFragment to do: the back callback's
 * state, focus moves, a fragment to show or an activity to start.
 */
interface MenuCloseEvent
