package app.cast.launch

import android.content.Intent
import app.cellinfo.PlayerIntents
import tv.obteza.tv.presentation.castlaunch.CastLaunchActivity
import tv.obteza.tv.presentation.launch.TvLaunchActivity

internal class StartEpisodeRoutine(
    private val activity: CastLaunchActivity,
    private val ekId: Int,
    private val epId: Int
) {
    /**
     * Launches the episode player for the given content and episode, with [TvLaunchActivity]
     * started beneath it in a fresh task, as [StartTvPlayerRoutine] does for a TV stream.
     */
    suspend operator fun invoke() {
        val mainIntent = Intent(activity, TvLaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        val playerIntent: Intent = PlayerIntents.createPlayerIntent(activity, ekId, epId)
        activity.startActivities(arrayOf(mainIntent, playerIntent))
    }
}
