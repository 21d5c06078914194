package app.di3

import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import android.content.Context

/**
 * The supplier that App's component manager calls once to build the singleton component.
 */
class AppComponentSupplier(
    @JvmField val target: Any?
) : ComponentSupplier {

    override fun get(): Any = createComponents()

    fun createComponents(): AppComponent {
        val appHolder = ApplicationContextModule(target as Context)
        return AppComponent(appHolder)
    }
}
