package menuevents

/** The main page is ready: sent on LeftMenuViewModel's menuOpenEvents. */
object ReadyEvent
