/*
 * Starts the launch flow by reading the session status on IO. If the status asks for a dialog, it
 * emits a forced-update screen and stops; otherwise it hands control to DeepLinkRouter. Any
 * Throwable from these steps is logged under the view model's tag and swallowed. The launch screen
 * can then be left without a destination.
 */
package launch

import analytics2.ContentClickEvent
import android.content.Context
import android.content.Intent
import android.util.Log
import deeplink.OpenForceUpdateScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchInitializer(
    private val viewModel:LaunchViewModel,
    private val context: Context,
    private val intent:Intent?
) {
    suspend fun run() {
        try {
            //Статус сесии
            val session = withContext(Dispatchers.IO) {
                viewModel.sessionRepository.status()
            }
            if (session.showDialog) {
                ContentClickEvent.INSTANCE.send("Обновление_Экран_Открыл")
                viewModel.destinations.emit(
                    OpenForceUpdateScreen(
                        title = session.title,
                        text = session.text,
                        positiveButtonText = session.buttonText,
                    )
                )
                // Returning here skips deep-link handling, channel scheduling and
                // start-destination resolution entirely.
                return
            }
            withContext(Dispatchers.Default) {
                DeepLinkRouter(viewModel,context,intent).run()
            }

        } catch (t: Throwable) {
            Log.e(viewModel.tag, "init: error", t)
        }
    }
}
