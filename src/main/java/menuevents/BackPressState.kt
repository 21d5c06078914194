package menuevents

/** Enables (true) or disables (false) the main page's back callback. */
data class BackPressState(val value: Boolean) : MenuCloseEvent
