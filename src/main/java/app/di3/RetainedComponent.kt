/*
 * Provides the activity-retained scope. It holds one memoized retained lifecycle and hands out
 * builders for activity components, each tied to the same AppComponent and to this component.
 */
package app.di3

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The activity-retained component (Hilt's ActivityRetainedC): one per activity across
 * configuration changes, built by AppComponent's builder, and the builder of the activity
 * components.
 */
class RetainedComponent(
    @JvmField val appComponent: AppComponent
) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * DoubleCheck memoizes the lifecycle, so every call to getActivityRetainedLifecycle on this
     * component returns one object.
     */
    @JvmField
    val lifecycleProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> {
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
    })

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        lifecycleProvider.get() as ActivityRetainedLifecycle

    /**
     * Returns a new builder on each call. activity() must be called before build(), or the !!
     * there throws a NullPointerException.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        // Each build creates a new ActivityComponent for the activity that was set, sharing the
        // singleton AppComponent and this RetainedComponent.
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            ActivityComponent(appComponent, this@RetainedComponent, activity!!)
    }
}
