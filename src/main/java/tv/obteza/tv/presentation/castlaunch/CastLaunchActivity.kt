package tv.obteza.tv.presentation.castlaunch

import activitybase.ComponentActivityBase
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import castintent.CastIntentHandler
import app.cast.launch.ActivityBaseInflateFunction
import castlisteners.CastListenerRegistry
import castsession.CastSessionManager
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CastLaunchActivity : ComponentActivityBase(ActivityBaseInflateFunction) {
    @Inject
    lateinit var castIntentHandler: CastIntentHandler

    @Inject
    lateinit var castSessionManager: CastSessionManager

    /**
     * Only CONNECTED acts: once a cast session connects, the launching intent is handled again
     * with recreate = true. Every other state is ignored.
     */
    private val castStateListener = CastStateListener {
        when (it) {
            CastState.NO_DEVICES_AVAILABLE -> Unit
            CastState.NOT_CONNECTED -> Unit
            CastState.CONNECTING -> Unit
            CastState.CONNECTED -> {
                lifecycleScope.launch {
                    castIntentHandler.handleIntent(intent, recreate = true, finishActivity = { finish() })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener lives in a shared registry and stays there until onDestroy removes it.
        // Without that removal the registry would keep holding this activity.
        CastListenerRegistry.listeners.add(castStateListener)

        // The launching intent goes through the same path as later intents, with recreate = false.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        CastListenerRegistry.listeners.remove(castStateListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handling runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            castIntentHandler.handleIntent(intent, recreate = false, finishActivity = { finish() })
        }
    }
}
