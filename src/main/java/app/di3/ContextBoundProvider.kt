/*
 * Each get call wraps the current activity of activityComponent in a new ContextHolder;
 * singletonProvider is never read.
 */
package app.di3

import dagger.internal.Provider
import ui.context.ContextHolder

class ContextBoundProvider(
    val activityComponent: ActivityComponent,
    val singletonProvider: ScreenComponent
) : Provider<Any> {

    override fun get(): Any {
        val activity = activityComponent.activity

        return ContextHolder(activity)
    }
}
