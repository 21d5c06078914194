package app.ui

import android.app.Activity
import android.widget.TextView
import app.content.AppConfigRepository
import app.content.NetworkRepository

/**
 * The activity-scoped server label (the DI's NetworkSettingsViewModel, activity binding 0): every
 * activity gets one, hands it itself in onCreate and reloads it on each resume, which shows or
 * removes the label (updatePlaceholder).
 */
class StatusBarHelper(
    val networkRepository: NetworkRepository,
    val appConfigRepository: AppConfigRepository,
) {
    lateinit var activity: Activity

    /**
     * The label added to the activity's container, null while none is shown.
     */
    var placeholder: TextView? = null

    suspend fun reload() = updatePlaceholder()
}
