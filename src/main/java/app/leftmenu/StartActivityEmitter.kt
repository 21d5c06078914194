/*
 * Puts the intent into a StartActivity event and emits it on the view model's menuCloseEvents,
 * suspending until the emit returns.
 */
package app.leftmenu

import android.content.Intent
import menuevents.StartActivity

class StartActivityEmitter(
    val viewModel: LeftMenuViewModel,
    val intent: Intent,
) {
    suspend fun emit() {
        val events = viewModel.menuCloseEvents
        val event = StartActivity(intent)
        events.emit(event)
    }
}
