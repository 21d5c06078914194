package startup

import android.content.Context
import startuptasks.DefaultStartupTask

/**
 * The startup binding of the singleton component (SwitchingProvider2 id 97): the application
 * context and the tasks it is given.
 */
class StartupRunner(val context: Context, val tasks: Set<DefaultStartupTask>)
