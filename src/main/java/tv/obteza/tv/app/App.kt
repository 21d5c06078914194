package tv.obteza.tv.app

import android.util.Log
import collect.EntryArrayMap
import collect.MapEntries
import component.ComponentSource
import app.content.AppSettings
import app.di3.AppComponent
import app.dispatch3.ProxyAdapter
import holder.ComponentHolder
import dagger.internal.DoubleCheck
import io.sentry.android.core.performance.AppStartMetrics
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.startup.ActivityLogger
import app.startup.BaseApplication
import worker.AppWorkerFactory

class App : BaseApplication(), ComponentHolder, ComponentSource {
    lateinit var workConfiguration: AppWorkerFactory
    /**
     * Guards the component and worker setup in onCreate so it runs at most once per instance.
     */
    var initialized = false
    val componentLazy = ApplicationComponentManager(ProxyAdapter(this, 18))

    /**
     * Each step is timed and logged under TAG. The order matters only in that instance is set
     * before every other init.
     */
    override fun initComponents() {
        val targetTime = System.currentTimeMillis()
        var time = System.currentTimeMillis()
        instance = settingsLazy.value as AppSettings
        Log.d(TAG, "Init Dagger: ${System.currentTimeMillis() - time}")
        measureInit("Global Repository", ::initGlobalRepository)
        measureInit("Yandex Metrica", ::initMetrica)
        // This span measures only the lifecycle-callback registration.
        val sentryTime = System.currentTimeMillis()
        registerActivityLifecycleCallbacks(ActivityLogger())
        Log.d(TAG, "Init Sentry: ${System.currentTimeMillis() - sentryTime}")
        measureInit("Amplitude", ::initAmplitude)
        measureInit("Session Counter", ::initSessionCounter)
        // Logged before CastModule starts, so this total covers every step except CastModule.
        Log.d(TAG, "Modules findDownloadQuality time: ${System.currentTimeMillis() - targetTime}")
        measureInit("CastModule", ::initCastModule)
    }

    companion object {
        const val ZERO = 0
    }

    override fun component(): Any {
        return componentLazy.generatedComponent()
    }

    override fun onCreate() {
        // Startup metrics bracket the whole of onCreate: this call comes before any setup, and the
        // post-create call comes after super.onCreate.
        AppStartMetrics.onApplicationCreate(this)
        if (!initialized) {
            initialized = true
            val component = componentLazy.generatedComponent() as AppComponent
            // The providers are wrapped in DoubleCheck.lazy, so these assignments store lazy wrappers
            // around the component's providers.
            primaryDependency = DoubleCheck.lazy(component.TvTab)
            secondaryDependency = DoubleCheck.lazy(component.getDetails)
            tertiaryDependency = DoubleCheck.lazy(component.channelMainView)
            val progressProvider = component.channelUpdateWorkerProvider
            val webViewConfigProvider = component.downloadEpisodeWorkerProvider
            val filterProvider = component.updatePackageInfoWorkerProvider

            // Each worker's class-name key is checked with its provider before the map is built
            // from the same pairs.
            MapEntries.checkEntry("tv.obteza.tv.service.channelhelper.ChannelUpdateWorker", progressProvider)
            MapEntries.checkEntry("tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker", webViewConfigProvider)
            MapEntries.checkEntry("tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker", filterProvider)
            // Worker class names paired with the providers of their factories
            val workerFactories = EntryArrayMap.create(
                3,
                arrayOf<Any?>(
                    "tv.obteza.tv.service.channelhelper.ChannelUpdateWorker", progressProvider,
                    "tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker", webViewConfigProvider,
                    "tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker", filterProvider
                ),
                null
            )
            // The map's keys are fully qualified class-name strings, so they must stay in step
            // with the worker classes and the checkEntry calls. The 3 is the number of pairs.
            workConfiguration = AppWorkerFactory(workerFactories)
        }
        // Runs after the guarded block, so workConfiguration and the providers are already set
        // when the base class's onCreate runs.
        super.onCreate()
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
