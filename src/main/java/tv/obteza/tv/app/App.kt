/*
 * Boots the application: onCreate obtains the Hilt application component once and stores lazy
 * wrappers around its repository providers. It also maps worker class names to their providers for
 * the WorkManager factory, all before calling the base onCreate. initComponents runs a fixed
 * sequence of AppInitializer steps and logs elapsed times for parts of it. The same component
 * manager backs generatedComponent and componentManager. workManagerConfiguration reads
 * workConfiguration, so it is only usable once onCreate has assigned it.
 */
package tv.obteza.tv.app

import android.util.Log
import androidx.work.Configuration
import com.google.common.collect.ImmutableMap
import dagger.hilt.internal.GeneratedComponentManager as ComponentSource
import app.content.AppSettings
import app.di3.AppComponent
import app.di3.AppComponentSupplier
import dagger.hilt.internal.GeneratedComponentManagerHolder as ComponentHolder
import dagger.internal.DoubleCheck
import io.sentry.android.core.performance.AppStartMetrics
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.startup.ActivityLogger
import app.startup.AppInitializer
import app.startup.BaseApplication
import worker.AppWorkerFactory

class App : BaseApplication(), ComponentHolder, ComponentSource<Any>, Configuration.Provider {
    /**
     * Reading workManagerConfiguration before onCreate assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workConfiguration: AppWorkerFactory
    /**
     * Keeps a repeated onCreate from rebuilding the lazy providers and the worker factory.
     */
    var initialized = false
    /**
     * The manager builds the component on the first generatedComponent call and returns that same
     * instance afterwards.
     */
    val componentLazy = ApplicationComponentManager(AppComponentSupplier(this))

    override fun initComponents() {
        // targetTime marks the start of the whole sequence for a later total, while time measures
        // only the settings lookup.
        val targetTime = System.currentTimeMillis()
        var time = System.currentTimeMillis()
        instance = settingsLazy.value as AppSettings
        Log.d(TAG, "Init Dagger: ${System.currentTimeMillis() - time}")
        measureInit("Global Repository", ::initGlobalRepository)
        measureInit("Yandex Metrica", ::initMetrica)
        val sentryTime = System.currentTimeMillis()
        registerActivityLifecycleCallbacks(ActivityLogger())
        Log.d(TAG, "Init Sentry: ${System.currentTimeMillis() - sentryTime}")
        measureInit("Amplitude", ::initAmplitude)
        measureInit("Session Counter", ::initSessionCounter)
        Log.d(TAG, "Modules findDownloadQuality time: ${System.currentTimeMillis() - targetTime}")
        measureInit("CastModule", ::initCastModule)
    }

    companion object {
        const val ZERO = 0
    }

    override fun generatedComponent(): Any {
        return componentLazy.generatedComponent()
    }

    override fun componentManager() = componentLazy

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workConfiguration).build()

    /**
     * Each helper runs AppInitializer with its own index, 0 through 4, in the same order
     * initComponents calls them.
     */
    private fun initGlobalRepository() = AppInitializer(this, 0).invoke()
    private fun initMetrica() = AppInitializer(this, 1).invoke()
    private fun initAmplitude() = AppInitializer(this, 2).invoke()
    private fun initSessionCounter() = AppInitializer(this, 3).invoke()
    private fun initCastModule() = AppInitializer(this, 4).invoke()

    override fun onCreate() {
        // These metric calls bracket the whole method, so the recorded create span includes
        // component setup and the base onCreate.
        AppStartMetrics.onApplicationCreate(this)
        if (!initialized) {
            initialized = true
            val component = componentLazy.generatedComponent() as AppComponent
            // The providers are wrapped in DoubleCheck.lazy, so these assignments store lazy wrappers
            // around the component's providers.
            lazyAuthRepository = DoubleCheck.lazy(component.authRepositoryProvider)
            lazyGlobalRepositoryLocal = DoubleCheck.lazy(component.globalRepositoryProvider)
            lazyRateAppRepository = DoubleCheck.lazy(component.rateAppRepositoryProvider)
            val progressProvider = component.channelUpdateWorkerProvider
            val webViewConfigProvider = component.downloadEpisodeWorkerProvider
            val filterProvider = component.updatePackageInfoWorkerProvider

            val workerFactories = ImmutableMap.of<String, Any?>(
                "tv.obteza.tv.service.channelhelper.ChannelUpdateWorker", progressProvider,
                "tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker", webViewConfigProvider,
                "tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker", filterProvider
            )
            // The map's keys are fully qualified class-name strings, so they must stay in step
            // with the worker classes.
            workConfiguration = AppWorkerFactory(workerFactories)
        }
        // The worker factory is already assigned when the base onCreate runs.
        super.onCreate()
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
