package menuevents

import android.content.Intent

/** Starts the activity of [intent] over the main page. */
class StartActivity(val intent: Intent) : MenuCloseEvent
