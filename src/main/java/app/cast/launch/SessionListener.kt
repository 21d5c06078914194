package app.cast.launch

import androidx.fragment.app.Fragment
import com.google.android.gms.cast.tv.CastReceiverContext

/**
 * Cast receiver events for a screen: the player fragment (kind 1) closes its activity when the
 * sender stops the receiver application.
 */
class SessionListener(private val fragment: Fragment, private val kind: Int) :
    CastReceiverContext.EventCallback() {

    override fun onStopApplication() {
        fragment.activity?.finish()
    }
}
