package player.session

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.MediaManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.cast.launch.SessionListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import errors.ShowError
import scale.ScaleType
import ui.base.LifecycleBindingFragment
import buttons.ButtonsController
import player.VideoPlayer
import tv.obteza.tv.R

/**
 * The player fragments are Hilt fragments: the fragment component comes from the activity's through
 * Hilt's FragmentComponentManager, their viewModels() get Hilt's factory and their views Hilt's
 * fragment context.
 * Subclasses supply playbackController. On view creation this fragment wires it to the player
 * view, the buttons, the media session and the cast manager, and it undoes that in onDestroyView.
 */
abstract class PlayerFragment<B : ViewBinding>(function: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    LifecycleBindingFragment<B>(function), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The player views get Hilt's fragment context wrapper, which the video player reads. */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    abstract val playbackController: BasePlayerController
    var collectJob: Job? = null

    val sessionListener = SessionListener(this, 1)

    lateinit var mediaManager: MediaManager

    var sessionHolder = lazy { MediaSessionCompat(requireContext(), "MediaSessionCompat", null, null) }

    /** Collects the controller's events for as long as the view lives; subclasses may collect their own. */
    open fun getFlow(): Job = playbackController.events.onEach { handleEvent(it) }.launchIn(lifecycleScope)

    /** An error from the controller is shown to the viewer. */
    fun handleEvent(event: Any?) {
        if (event is ShowError) {
            Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // The collector is cancelled first so no controller event reaches the fragment while the
        // session is being released.
        collectJob?.cancel(null)
        // On API 27 the messages still queued on the framework session's callback handler are
        // dropped; the callback is cleared before the framework session is released.
        (sessionHolder.value as MediaSessionCompat).release()
        sessionHolder = lazy { MediaSessionCompat(requireContext(), "MediaSessionCompat", null, null) }
        // The listener is removed so the holder keeps no reference to this fragment once the view
        // is gone.
        CastReceiverContext.getInstance().unregisterEventCallback(sessionListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The job is kept so onDestroyView can cancel it. It must not be replaced without
        // cancelling the previous one.
        collectJob = getFlow()
        super.onViewCreated(view, savedInstanceState)
        // The buttons view is optional and a failed cast gives null. The player view is cast
        // without a check and must exist. Both carry the ids the player layouts and bindings pin.
        val buttons = view.findViewById<View>(R.id.id_7f0b00c0) as? ButtonsController
        val player = view.findViewById<View>(R.id.id_7f0b0439) as VideoPlayer
        // This add is paired with the remove in onDestroyView. Both must stay, or listeners pile
        // up across view recreations.
        CastReceiverContext.getInstance().registerEventCallback(sessionListener)
        val manager = CastReceiverContext.getInstance().mediaManager
        // The token may be null; the media manager logs a failed hand-over and the wiring below
        // still runs.
        manager.setSessionCompatToken((sessionHolder.value as MediaSessionCompat).sessionToken)
        mediaManager = manager
        val controller = playbackController
        val session = sessionHolder.value as MediaSessionCompat
        controller.playerView = player
        controller.buttonsController = buttons
        player.scaleType = ScaleType.SCALE_FIT
        controller.mediaSession = session
        controller.mediaManager = mediaManager
    }
}
