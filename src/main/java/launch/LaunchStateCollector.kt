/*
 * Runs LaunchInitializer on the Default dispatcher with the activity's view model and starting
 * intent. collect suspends until that work and any emission finish.
 */
package launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.presentation.launch.TvLaunchActivity

internal class LaunchStateCollector(
    private val activity: TvLaunchActivity
) {

    suspend fun collect(scope: CoroutineScope) {
        val vm = activity.viewModel
        val intent = activity.intent
        withContext(Dispatchers.Default) {
            LaunchInitializer(vm, activity, intent).run()
        }
    }
}
