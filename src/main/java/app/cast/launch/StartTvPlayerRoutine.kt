/*
 * Builds an intent for TvLaunchActivity and a player intent, then starts both at once so the
 * player sits on top of TvLaunchActivity in a new task.
 */
package app.cast.launch

import android.content.Intent
import app.cellinfo.PlayerIntents
import tv.obteza.tv.presentation.castlaunch.CastLaunchActivity
import tv.obteza.tv.presentation.launch.TvLaunchActivity

internal class StartTvPlayerRoutine(
    private val activity: CastLaunchActivity,
    private val streamId: Int,
    private val airStart: Long?,
    private val airEnd: Long?
) {
    /**
     * Launches the TV player for the given stream, with [TvLaunchActivity]
     * started beneath it in a fresh task.
     */
    suspend operator fun invoke() {
        val airStartMs: Long? = airStart
        val airEndMs: Long? = airEnd
        // NEW_TASK with CLEAR_TASK empties any existing task, so the back stack holds only these
        // two screens.
        val mainIntent = Intent(activity, TvLaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        val playerIntent: Intent = PlayerIntents.createIntent(
            activity,
            streamId,
            airStartMs,
            airEndMs,
            emptyList()
        )
        // Array order sets the stack: the last intent is the one shown.
        activity.startActivities(arrayOf(mainIntent, playerIntent))
    }
}
