package app.ui

import android.app.Activity
import android.view.View
import app.content.AppConfigRepository
import app.content.NetworkRepository

/**
 * The activity-scoped helper of the base activity: on each resume it shows the server label over
 * the activity's container when a test server or the debug environment is in use.
 */
class StatusBarHelper(
    val networkRepository: NetworkRepository,
    val settingsRepository: AppConfigRepository,
) {
    /** Set by the base activity in onCreate, before the first reload. */
    lateinit var activity: Activity

    /** The label while it is shown. */
    var placeholder: View? = null

    suspend fun reload() = updatePlaceholder()
}
