/*
 * Registers for activity lifecycle callbacks but acts only on creation, tagging later Sentry
 * events with the created activity's short component name; every other callback is empty.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.sentry.Sentry

class ActivityLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each creation overwrites this one tag, so it reflects the most recently created
        // activity.
        Sentry.setTag("activity", activity.componentName.flattenToShortString())
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
