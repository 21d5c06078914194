/*
 * Suspends for three seconds, then sets the fragment's compose view to GONE; binding must be
 * non-null by then or `!!` throws.
 */
package app.player

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedHideSuspend(private val fragment: PlayerFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(3000L)
        fragment.binding!!.composeView.visibility = View.GONE
    }
}
