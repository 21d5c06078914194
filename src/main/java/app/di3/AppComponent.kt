package app.di3

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The singleton component (Hilt's SingletonC), what App's component manager holds: one provider
 * per binding of SwitchingProvider2, each id under the field name its readers use. Every binding
 * is a singleton, so each provider is double-checked and builds its object once.
 *
 * The 21 shared event flows (ids 57, 58, 72 to 89, 93) are built alike; flowA to flowQ are the
 * names the view models are handed, the last four the names the item views read.
 */
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule
) : GeneratedComponent, ComponentAccessor, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Held while the Realm configuration (id 26) is built.
     */
    @JvmField
    val realmLock = Any()

    @JvmField
    val profileRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 0))
    @JvmField
    val profileRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 1))
    @JvmField
    val restClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 2))
    @JvmField
    val withAuthClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 3))
    @JvmField
    val loggerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 4))
    @JvmField
    val certificatePinnerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 5))
    @JvmField
    val dnsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 6))
    @JvmField
    val bootstrapClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 7))
    @JvmField
    val tokenInterceptorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 8))
    @JvmField
    val gsonProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 9))
    @JvmField
    val authRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 10))
    @JvmField
    val authRepositoryRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 11))
    @JvmField
    val withoutAuthRestClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 12))
    @JvmField
    val withoutAuthClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 13))
    @JvmField
    val headerInterceptorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 14))
    @JvmField
    val globalRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 15))
    @JvmField
    val settingsRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 16))
    @JvmField
    val settingsRepositoryRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 17))
    @JvmField
    val rateAppRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 18))
    @JvmField
    val baseUrlInterceptorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 19))
    @JvmField
    val networkRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 20))
    @JvmField
    val cleanRestClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 21))
    @JvmField
    val cleanClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 22))
    @JvmField
    val withoutSslCheckRestClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 23))
    @JvmField
    val withoutSslCheckClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 24))
    @JvmField
    val authLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 25))
    @JvmField
    val realmProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 26))
    @JvmField
    val logoutHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 27))
    @JvmField
    val deleteUserHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 28))
    @JvmField
    val requestErrorInterceptorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 29))
    @JvmField
    val profileLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 30))
    @JvmField
    val contentStoreProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 31))
    @JvmField
    val searchRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 32))
    @JvmField
    val searchLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 33))
    @JvmField
    val channelUpdateWorkerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 34))
    @JvmField
    val recommendationsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 35))
    @JvmField
    val recBlockRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 36))
    @JvmField
    val recBlockRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 37))
    @JvmField
    val recBlockLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 38))
    @JvmField
    val downloadEpisodeWorkerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 39))
    @JvmField
    val releaseRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 40))
    @JvmField
    val releaseRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 41))
    @JvmField
    val releaseLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 42))
    @JvmField
    val contentRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 43))
    @JvmField
    val contentRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 44))
    @JvmField
    val contentLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 45))
    @JvmField
    val packageRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 46))
    @JvmField
    val packageRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 47))
    @JvmField
    val packageLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 48))
    @JvmField
    val releaseInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 49))
    @JvmField
    val downloadInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 50))
    @JvmField
    val downloadKeysHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 51))
    @JvmField
    val downloadManagerHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 52))
    @JvmField
    val downloadDataHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 53))
    @JvmField
    val upstreamDataSourceFactoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 54))
    @JvmField
    val httpDataSourceFactoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 55))
    @JvmField
    val downloadSourceHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 56))
    @JvmField
    val flowA: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 57))
    @JvmField
    val flowB: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 58))
    @JvmField
    val updatePackageInfoWorkerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 59))
    @JvmField
    val policyRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 60))
    @JvmField
    val policyRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 61))
    @JvmField
    val policyLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 62))
    @JvmField
    val actorsInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 63))
    @JvmField
    val actorsRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 64))
    @JvmField
    val actorsRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 65))
    @JvmField
    val actorsLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 66))
    @JvmField
    val commonRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 67))
    @JvmField
    val commonRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 68))
    @JvmField
    val commonLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 69))
    @JvmField
    val downloadLicenseHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 70))
    @JvmField
    val profileKeyStoreProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 71))
    @JvmField
    val flowC: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 72))
    @JvmField
    val flowD: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 73))
    @JvmField
    val flowE: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 74))
    @JvmField
    val flowF: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 75))
    @JvmField
    val flowG: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 76))
    @JvmField
    val flowH: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 77))
    @JvmField
    val flowI: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 78))
    @JvmField
    val flowJ: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 79))
    @JvmField
    val flowK: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 80))
    @JvmField
    val flowL: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 81))
    @JvmField
    val flowM: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 82))
    @JvmField
    val flowN: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 83))
    @JvmField
    val flowO: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 84))
    @JvmField
    val flowP: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 85))
    @JvmField
    val flowQ: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 86))
    @JvmField
    val itemSelectedFlowProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 87))
    @JvmField
    val itemClickedFlowProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 88))
    @JvmField
    val selectedFlowProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 89))
    @JvmField
    val tvRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 90))
    @JvmField
    val tvRestProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 91))
    @JvmField
    val tvLocalStorageProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 92))
    @JvmField
    val clickedFlowProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 93))
    @JvmField
    val sessionInteractorProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 94))
    @JvmField
    val pushHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 95))
    @JvmField
    val profilePolicyHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 96))
    @JvmField
    val startupRunnerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 97))
    @JvmField
    val subscriptionHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 98))
    @JvmField
    val appConfigHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(this, 99))

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
    }

    companion object {
        @JvmStatic
        fun contextModuleOf(component: AppComponent): ApplicationContextModule = component.applicationContextModule

        @JvmStatic
        fun gsonProviderOf(component: AppComponent): Provider<Any> = component.gsonProvider
    }
}
