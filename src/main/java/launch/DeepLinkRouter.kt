/*
 * Turns the launch intent's data string into deep-link intents, or picks a start screen when there
 * are none. run builds the intent array first, registers through the view model on IO, and then
 * emits one destination on viewModel.destinations: OpenDeepLinkIntent, MainDestination,
 * PayWallDestination or OnboardingDestination. Only the path without deep-link intents schedules
 * the channel update and asks StartDestinationResolver for a LaunchAction. Onboarding is the
 * fallback for any action other than MAIN or PAY_WALL.
 */
package launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.verification.ChannelUpdateScheduler
import deeplink.MainDestination
import deeplink.OnboardingDestination
import deeplink.OpenDeepLinkIntent
import deeplink.PayWallDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import screens.LaunchAction
import stats.Stat
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import tv.obteza.tv.presentation.main.MainActivity

internal class DeepLinkRouter(
    private val viewModel:LaunchViewModel,
    private val context:Context,
    private val intent:Intent?
) {
    suspend fun run(){
        val deeplink = intent?.dataString
        val deepLinkIntents: Array<Intent> = if (deeplink.isNullOrBlank()) {
            emptyArray()
        } else {
            // The lambda ignores the handler, so this matches only when at least one analytics
            // tracker exists and the first path segment equals "CONTENT" in any case.
            val analyticsEventHandler = Stat.modules.firstOrNull { handler ->
                Uri.parse(deeplink).pathSegments.firstOrNull()?.uppercase() == "CONTENT"
            }
            if (analyticsEventHandler != null) {
                val intent = Intent(context, MainActivity::class.java)
                val uri = Uri.parse(deeplink)
                // Parameters keep their query order, and a name present without a value maps to
                // "".
                val params = LinkedHashMap<String, String>()
                for (name in uri.queryParameterNames) {
                    params[name] = uri.getQueryParameter(name) ?: ""
                }
                // A non-numeric id makes toInt throw NumberFormatException. run does not catch it,
                // so it reaches LaunchInitializer's catch, and neither registration nor any emit
                // happens.
                val ekId = params["id"]?.toInt()
                if (ekId != null) {
                    val intent2: Intent = Intent(context, EkContentActivity::class.java).apply {
                        putExtra("EXTRA_EK_ID", ekId)
                        putExtra("EXTRA_EK_INFO", null as Parcelable?)
                        putExtra("EXTRA_ACTORS_STRING", null as String?)
                        putExtra("EXTRA_POSTER_URL", null as String?)
                        putExtra("EXTRA_PREVIOUS_SCREEN", "из подборки на главной Android TV")
                    }
                    // startActivities keeps array order as the back stack, so EkContentActivity
                    // opens with MainActivity beneath it.
                    arrayOf(intent, intent2)
                } else {
                    arrayOf(intent)
                }
            } else {
                emptyArray()
            }
        }
        // Registration runs before the branch, so it happens for deep links as well as normal
        // starts.
        withContext(Dispatchers.IO) {
            viewModel.register(context)
        }
        // A deep link bypasses the channel refresh and the start-destination choice.
        if (deepLinkIntents.isNotEmpty()) {
            viewModel.destinations.emit(OpenDeepLinkIntent(deepLinkIntents))
            return
        }
        withContext(Dispatchers.Main) {
            ChannelUpdateScheduler().schedule()
        }

        val action = withContext(Dispatchers.IO) {
            StartDestinationResolver(viewModel).resolve()
        }

        when (action) {
            LaunchAction.MAIN -> viewModel.destinations.emit(MainDestination)
            LaunchAction.PAY_WALL -> viewModel.destinations.emit(PayWallDestination)
            else -> {
                viewModel.destinations.emit(OnboardingDestination)
            }
        }


    }

}
