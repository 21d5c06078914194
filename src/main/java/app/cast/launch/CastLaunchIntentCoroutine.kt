/*
 * After the cast media manager accepts the intent, parses the load request extra and reads its
 * custom data, and the type field picks the episode or TV path. Each path stores the access token,
 * awaits a start routine on the main dispatcher, then finishes the activity. Any throw inside the
 * try falls back to opening the episode by ekId and epId.
 */
package app.cast.launch

import android.content.Intent
import app.auth.SeasonEpisodesUpdater
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.CastReceiverContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tv.obteza.tv.presentation.castlaunch.CastLaunchActivity

/**
 * Handles a cast launch intent: reads the custom data of the load request and
 * opens the requested TV stream ("TV") or episode ("EK"), then finishes [activity].
 */
internal class CastLaunchIntentCoroutine(
    private val intent: Intent,
    private val activity: CastLaunchActivity,
) {
    suspend operator fun invoke() {
        val mediaManager = CastReceiverContext.getInstance().mediaManager
        if (!mediaManager.onNewIntent(intent)) {
            return
        }
        val loadRequestJson = intent.extras
            ?.getString("com.google.android.gms.cast.tv.extra.LOAD_REQUEST_DATA")
            ?: ""
        // Parsing and the accessToken read sit outside the try, so their exceptions reach the
        // caller; missing media info or custom data returns without finishing.
        val mediaInfo = MediaLoadRequestData.fromJson(JSONObject(loadRequestJson)).mediaInfo ?: return
        val customData = mediaInfo.customData ?: return
        val accessToken = customData.getString("accessToken")
        try {
            val type = customData.getString("type")
            if (type == "EK") {
                val ekId = customData.getInt("ekId")
                val epId = customData.getInt("epId")
                try {
                    // A missing seasonId throws before the prefetch, so neither the prefetch nor
                    // the season update runs.
                    val seasonId = customData.getInt("seasonId")
                    activity.contentRepository.prefetchPage(ekId)
                    SeasonEpisodesUpdater.updateSeasonEpisodes(activity.contentInteractor, ekId, seasonId)
                } catch (e: Throwable) {
                    // Failures here do not stop the episode from opening.
                }
                activity.appSettings.accessToken = accessToken
                // The episode screen starts on the main dispatcher, and finish waits for the
                // routine to return.
                withContext(Dispatchers.Main) {
                    StartEpisodeRoutine(activity, ekId, epId)()
                }
                activity.finish()
            } else if (type == "TV") {
                val streamId = customData.getInt("streamId")
                // airStart and airEnd are optional: getLong throws when a value is absent or not
                // numeric, giving null.
                val airStart: Long? = try {
                    customData.getLong("airStart")
                } catch (e: Throwable) {
                    null
                }
                val airEnd: Long? = try {
                    customData.getLong("airEnd")
                } catch (e: Throwable) {
                    null
                }
                activity.appSettings.accessToken = accessToken
                withContext(Dispatchers.Main) {
                    StartTvPlayerRoutine(activity, streamId, airStart, airEnd)()
                }
                activity.finish()
            }
        } catch (e: Throwable) {
            // Falls back to opening the episode by its ids.
            try {
                // A TV request without streamId lands here too; if ekId or epId is also missing,
                // the error is dropped and the activity stays open.
                val ekId = customData.getInt("ekId")
                val epId = customData.getInt("epId")
                activity.appSettings.accessToken = accessToken
                withContext(Dispatchers.Main) {
                    StartEpisodeRoutine(activity, ekId, epId)()
                }
                activity.finish()
            } catch (e: Throwable) {
            }
        }
    }
}
