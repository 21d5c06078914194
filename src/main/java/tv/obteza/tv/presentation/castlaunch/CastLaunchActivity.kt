/*
 * Runs CastLaunchIntentCoroutine on intents in the activity's lifecycle scope, both for the
 * starting intent and for intents delivered later. Between onCreate and onDestroy a
 * CastStateListener sits in the shared CastListenerRegistry, so a session reaching CONNECTED runs
 * the activity's intent again. Two fields are filled from the app component by a context-available
 * listener, guarded by the injected flag.
 */
package tv.obteza.tv.presentation.castlaunch

import activitybase.ComponentActivityBase
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.auth.SessionRefresher
import app.cast.launch.ActivityBaseInflateFunction
import app.cast.launch.CastLaunchIntentCoroutine
import app.content.ContentRepository
import app.di3.ActivityComponent
import castlisteners.CastListenerRegistry
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CastLaunchActivity : ComponentActivityBase(ActivityBaseInflateFunction) {
    @Inject
    lateinit var contentInteractor: SessionRefresher

    @Inject
    lateinit var contentRepository: ContentRepository

    /**
     * Makes the manual assignment happen at most once, even if the context-available callback
     * fires again.
     */
    private var injected = false

    init {
        // The base activity injects the common members; cast launch adds two from the app's
        // component, once per instance.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The cast to ActivityComponent throws ClassCastException if the generated
                // component has another type, and the two provider results are cast the same way.
                val appComponent = (generatedComponent() as ActivityComponent).appComponent
                contentInteractor = appComponent.actorsInteractorProvider.get() as SessionRefresher
                contentRepository = appComponent.contentRepositoryProvider.get() as ContentRepository
            }
        }
    }

    /**
     * Only CONNECTED acts: once a cast session connects, the launching intent is handled again.
     * Every other state is ignored.
     */
    private val castStateListener = CastStateListener {
        when (it) {
            CastState.NO_DEVICES_AVAILABLE -> Unit
            CastState.NOT_CONNECTED -> Unit
            CastState.CONNECTING -> Unit
            CastState.CONNECTED -> {
                // The activity's intent property is used here, and super.onNewIntent does not call
                // setIntent, so a connect re-runs the intent the activity was started with.
                lifecycleScope.launch {
                    CastLaunchIntentCoroutine(intent, this@CastLaunchActivity)()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in the shared registry here and removed in onDestroy, so the registry does
        // not keep a destroyed activity reachable.
        CastListenerRegistry.listeners.add(castStateListener)

        // The launching intent goes through the same path as later intents.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        CastListenerRegistry.listeners.remove(castStateListener)
        super.onDestroy()
    }

    /**
     * Each delivery starts its own coroutine, so two intents arriving close together can run at
     * the same time.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            CastLaunchIntentCoroutine(intent, this@CastLaunchActivity)()
        }
    }
}
