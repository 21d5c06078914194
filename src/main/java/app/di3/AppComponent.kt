/*
 * Builds the application-wide dependency graph lazily. Each field wraps a SwitchingProvider2 for
 * one numbered binding in Dagger's DoubleCheck, so the first get() builds the object and every
 * later get() returns that same object. The component passes itself to every SwitchingProvider2,
 * so a binding reaches its dependencies through these same fields. A few fields are aliases that
 * reuse another field's provider instead of adding a binding. retainedComponentBuilder hands out
 * builders for RetainedComponent, which keeps a reference back to this component. The companion
 * exposes the context module and the Gson provider statically.
 */
package app.di3

import analytics.AnalyticsManager
import app.auth.DataCoordinator
import app.auth.SessionRefresher
import app.auth.StreamRepository
import app.content.ActorsRepository
import app.content.AppConfigRepository
import app.content.AppSettings
import app.content.BillingRepository
import app.content.ContentFacade
import app.content.ContentRepository
import app.content.ContentStore
import app.content.NetworkRepository
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.RateAppRepository
import app.content.RemoteStore
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.content.SessionRepository
import app.data.remote.AuthServiceHolder
import app.data.remote.BillingRepository as BillingRest
import app.data.remote.PolicyRepository as PolicyRest
import app.data.remote.ProfileRepository as ProfileRest
import app.data.remote.RecBlockRepository as RecBlockRest
import app.data.remote.RetrofitBillingLoader
import app.data.remote.RetrofitLoader
import app.data.remote.RetrofitPolicyLoader
import app.data.remote.RetrofitServiceLoader
import app.data.remote.RetrofitStatusLoader
import app.data.remote.RetrofitSyncLoader
import app.data.remote.ServiceHolder
import app.download.ServiceBundle
import app.jalsalia.ActorsLocalStorage
import app.jalsalia.ContentLocalStorage
import app.jalsalia.DownloadRepository
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PolicyLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.RealmDataSource
import app.jalsalia.RecBlockLocalStorage
import app.jalsalia.SearchLocalStorage
import app.jalsalia.SubscriptionLocalStorage
import app.jalsalia.TvLocalStorage
import app.leftmenu2.LeftMenuItemsBuilder
import app.net.ErrorReportingInterceptor
import app.net.HostRedirectInterceptor
import app.net.RestClient
import app.network.AuthInterceptor
import app.network.HeadersInterceptor
import app.tracking.AppInitializer as VigoInitializer
import app.user.DeleteUserHelper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.gson.Gson
import download.DownloadCacheManager
import download.DownloadConfig
import download.DownloadKeysHelper
import download.DrmSessionFactory
import downloads.DownloadLicenseHelper
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.CertificatePinner
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import purchase.preview.PreviewPresenter
import push.PushNotificationHelper
import recommendations.RecommendationsProvider
import startup.StartupRunner
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.Provider

/**
 * The singleton component (Hilt's SingletonC), what App's component manager holds: one provider
 * per binding of SwitchingProvider2, each id under the field name its readers use. Every binding
 * is a singleton, so each provider is double-checked and builds its object once.
 *
 * The 21 shared event flows (ids 57, 58, 72 to 89, 93) are built alike; flowA to flowQ are the
 * names the view models are handed, and each item view emits into its view model's pair; of the
 * last four, no view model is handed any (the menu items' focus goes to itemSelectedFlowProvider).
 */
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule
) : GeneratedComponent, ComponentAccessor, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** Hilt's fragment getContext() fix stays on (no module contributes a flag to disable it). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Held while the Realm configuration (id 26) is built.
     */
    @JvmField
    val realmLock = Any()

    /**
     * Id 0. The ids run from 0 to 99, and each is used by exactly one field below, in declaration
     * order. Two DoubleCheck wrappers over the same id would each memoize on their own and yield
     * two separate instances, so an extra name for a binding must alias the existing field, as
     * streamRepository does, rather than wrap the id again.
     */
    @JvmField
    val profileRepositoryProvider: Provider<SessionDataSource> = DoubleCheck.provider(SwitchingProvider2(this, 0))
    /**
     * Typed by the REST ProfileRepository, imported as ProfileRest, which keeps it apart from the
     * app.content repositories with similar names.
     */
    @JvmField
    val profileRestProvider: Provider<ProfileRest> = DoubleCheck.provider(SwitchingProvider2(this, 1))
    /**
     * One of four RestClient providers (ids 2, 12, 21 and 23). Because they share a type, a
     * binding can tell them apart only by the field it reads, never by type.
     */
    @JvmField
    val restClientProvider: Provider<RestClient> = DoubleCheck.provider(SwitchingProvider2(this, 2))
    /**
     * OkHttpClient has five providers here (ids 3, 7, 13, 22 and 24). Each is memoized separately,
     * so each one yields its own client, and reading the wrong field silently hands a caller a
     * client built by another binding.
     */
    @JvmField
    val withAuthClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider2(this, 3))
    @JvmField
    val loggerProvider: Provider<HttpLoggingInterceptor.Logger> = DoubleCheck.provider(SwitchingProvider2(this, 4))
    @JvmField
    val certificatePinnerProvider: Provider<CertificatePinner> = DoubleCheck.provider(SwitchingProvider2(this, 5))
    @JvmField
    val dnsProvider: Provider<Dns> = DoubleCheck.provider(SwitchingProvider2(this, 6))
    @JvmField
    val bootstrapClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider2(this, 7))
    @JvmField
    val tokenInterceptorProvider: Provider<AuthInterceptor> = DoubleCheck.provider(SwitchingProvider2(this, 8))
    /**
     * Generated code also reaches this field through the static gsonProviderOf in the companion,
     * which returns this same provider, so both routes share one memoized Gson.
     */
    @JvmField
    val gsonProvider: Provider<Gson> = DoubleCheck.provider(SwitchingProvider2(this, 9))
    @JvmField
    val authRepositoryProvider: Provider<SessionRepository> = DoubleCheck.provider(SwitchingProvider2(this, 10))
    @JvmField
    val authRepositoryRestProvider: Provider<AuthServiceHolder> = DoubleCheck.provider(SwitchingProvider2(this, 11))
    @JvmField
    val withoutAuthRestClientProvider: Provider<RestClient> = DoubleCheck.provider(SwitchingProvider2(this, 12))
    @JvmField
    val withoutAuthClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider2(this, 13))
    @JvmField
    val headerInterceptorProvider: Provider<HeadersInterceptor> = DoubleCheck.provider(SwitchingProvider2(this, 14))
    @JvmField
    val globalRepositoryProvider: Provider<AppSettings> = DoubleCheck.provider(SwitchingProvider2(this, 15))
    @JvmField
    val settingsRepositoryProvider: Provider<AppConfigRepository> = DoubleCheck.provider(SwitchingProvider2(this, 16))
    @JvmField
    val settingsRepositoryRestProvider: Provider<RetrofitStatusLoader> = DoubleCheck.provider(SwitchingProvider2(this, 17))
    @JvmField
    val rateAppRepositoryProvider: Provider<RateAppRepository> = DoubleCheck.provider(SwitchingProvider2(this, 18))
    @JvmField
    val baseUrlInterceptorProvider: Provider<HostRedirectInterceptor> = DoubleCheck.provider(SwitchingProvider2(this, 19))
    @JvmField
    val networkRepositoryProvider: Provider<NetworkRepository> = DoubleCheck.provider(SwitchingProvider2(this, 20))
    @JvmField
    val cleanRestClientProvider: Provider<RestClient> = DoubleCheck.provider(SwitchingProvider2(this, 21))
    @JvmField
    val cleanClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider2(this, 22))
    @JvmField
    val withoutSslCheckRestClientProvider: Provider<RestClient> = DoubleCheck.provider(SwitchingProvider2(this, 23))
    @JvmField
    val withoutSslCheckClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider2(this, 24))
    @JvmField
    val authLocalStorageProvider: Provider<RealmDataSource> = DoubleCheck.provider(SwitchingProvider2(this, 25))
    /**
     * Memoized, so the configuration built under realmLock is used once per component, and every
     * reader of this field gets the same Realm instance.
     */
    @JvmField
    val realmProvider: Provider<Realm> = DoubleCheck.provider(SwitchingProvider2(this, 26))
    @JvmField
    val logoutHelperProvider: Provider<DeleteUserModule> = DoubleCheck.provider(SwitchingProvider2(this, 27))
    @JvmField
    val deleteUserHelperProvider: Provider<DeleteUserHelper> = DoubleCheck.provider(SwitchingProvider2(this, 28))
    @JvmField
    val requestErrorInterceptorProvider: Provider<ErrorReportingInterceptor> = DoubleCheck.provider(SwitchingProvider2(this, 29))
    @JvmField
    val profileLocalStorageProvider: Provider<ProfileLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 30))
    @JvmField
    val contentStoreProvider: Provider<ContentStore> = DoubleCheck.provider(SwitchingProvider2(this, 31))
    @JvmField
    val searchRestProvider: Provider<RetrofitSyncLoader> = DoubleCheck.provider(SwitchingProvider2(this, 32))
    @JvmField
    val searchLocalStorageProvider: Provider<SearchLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 33))
    /**
     * Ids 34, 39 and 59 all provide FactoryProvider, so, as with the clients, the three worker
     * entries differ only by field name. Each is built once and then reused for every worker that
     * the factory creates.
     */
    @JvmField
    val channelUpdateWorkerProvider: Provider<FactoryProvider> = DoubleCheck.provider(SwitchingProvider2(this, 34))
    @JvmField
    val recommendationsProvider: Provider<RecommendationsProvider> = DoubleCheck.provider(SwitchingProvider2(this, 35))
    @JvmField
    val recBlockRepositoryProvider: Provider<RemoteStore> = DoubleCheck.provider(SwitchingProvider2(this, 36))
    @JvmField
    val recBlockRestProvider: Provider<RecBlockRest> = DoubleCheck.provider(SwitchingProvider2(this, 37))
    @JvmField
    val recBlockLocalStorageProvider: Provider<RecBlockLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 38))
    @JvmField
    val downloadEpisodeWorkerProvider: Provider<FactoryProvider> = DoubleCheck.provider(SwitchingProvider2(this, 39))
    @JvmField
    val releaseRepositoryProvider: Provider<ContentFacade> = DoubleCheck.provider(SwitchingProvider2(this, 40))
    @JvmField
    val releaseRestProvider: Provider<ServiceHolder> = DoubleCheck.provider(SwitchingProvider2(this, 41))
    @JvmField
    val releaseLocalStorageProvider: Provider<DownloadRepository> = DoubleCheck.provider(SwitchingProvider2(this, 42))
    @JvmField
    val contentRepositoryProvider: Provider<ContentRepository> = DoubleCheck.provider(SwitchingProvider2(this, 43))
    @JvmField
    val contentRestProvider: Provider<RetrofitServiceLoader> = DoubleCheck.provider(SwitchingProvider2(this, 44))
    @JvmField
    val contentLocalStorageProvider: Provider<ContentLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 45))
    @JvmField
    val packageRepositoryProvider: Provider<PackageRepository> = DoubleCheck.provider(SwitchingProvider2(this, 46))
    @JvmField
    val packageRestProvider: Provider<RetrofitPolicyLoader> = DoubleCheck.provider(SwitchingProvider2(this, 47))
    @JvmField
    val packageLocalStorageProvider: Provider<PackageLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 48))
    /**
     * Id 49. streamRepository below is this same provider object rather than a new wrapper, so
     * both names give one StreamRepository.
     */
    @JvmField
    val releaseInteractorProvider: Provider<StreamRepository> = DoubleCheck.provider(SwitchingProvider2(this, 49))

    /**
     * The stream repository under the name the workers read it by.
     */
    @JvmField
    val streamRepository: Provider<StreamRepository> = releaseInteractorProvider

    @JvmField
    val settings: Provider<ServiceBundle> = DoubleCheck.provider(SwitchingProvider2(this, 50))
    @JvmField
    val downloadKeysHelperProvider: Provider<DownloadKeysHelper> = DoubleCheck.provider(SwitchingProvider2(this, 51))
    @JvmField
    val exoPlayerDataHelper: Provider<DownloadCacheManager> = DoubleCheck.provider(SwitchingProvider2(this, 52))
    @JvmField
    val downloadConfig: Provider<DownloadConfig> = DoubleCheck.provider(SwitchingProvider2(this, 53))
    /**
     * The upstream DataSource.Factory (id 54) and the HttpDataSource.Factory (id 55) are separate
     * memoized bindings. Reading one never builds the other.
     */
    @JvmField
    val upstreamDataSourceFactoryProvider: Provider<DataSource.Factory> = DoubleCheck.provider(SwitchingProvider2(this, 54))
    @JvmField
    val httpDataSourceFactoryProvider: Provider<HttpDataSource.Factory> = DoubleCheck.provider(SwitchingProvider2(this, 55))
    @JvmField
    val playerHelper: Provider<DrmSessionFactory> = DoubleCheck.provider(SwitchingProvider2(this, 56))
    /**
     * Each flow provider is memoized, so every emitter and collector that reads the same field
     * shares one MutableSharedFlow. Two fields share a flow only when one is an alias of the
     * other.
     */
    @JvmField
    val flowA: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 57))
    @JvmField
    val flowB: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 58))

    /**
     * The download worker's flows under the names the worker factory reads: the state changes
     * (id 57, flowA) and the progress lists (id 58, flowB), built right after the worker's helpers.
     */
    @JvmField
    val downloadFlow: Provider<MutableSharedFlow<Any?>> = flowA
    /**
     * An alias like downloadFlow, not a new DoubleCheck, so the worker and every holder of flowB
     * see one flow. It must be declared after flowB because property initializers run top to
     * bottom.
     */
    @JvmField
    val downloadStatusFlow: Provider<MutableSharedFlow<Any?>> = flowB

    /**
     * The client the download worker resolves media redirects with: the clean one (id 22), which
     * sends requests as built.
     */
    @JvmField
    val okHttpClient: Provider<OkHttpClient> = cleanClientProvider
    /**
     * Id 59, the third FactoryProvider entry. It is declared after the okHttpClient alias, which
     * adds no id of its own, so the numbering continues from 58.
     */
    @JvmField
    val updatePackageInfoWorkerProvider: Provider<FactoryProvider> = DoubleCheck.provider(SwitchingProvider2(this, 59))
    @JvmField
    val policyRepositoryProvider: Provider<PolicyRepository> = DoubleCheck.provider(SwitchingProvider2(this, 60))
    @JvmField
    val policyRestProvider: Provider<PolicyRest> = DoubleCheck.provider(SwitchingProvider2(this, 61))
    @JvmField
    val policyLocalStorageProvider: Provider<PolicyLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 62))
    @JvmField
    val actorsInteractorProvider: Provider<SessionRefresher> = DoubleCheck.provider(SwitchingProvider2(this, 63))
    @JvmField
    val actorsRepositoryProvider: Provider<ActorsRepository> = DoubleCheck.provider(SwitchingProvider2(this, 64))
    @JvmField
    val actorsRestProvider: Provider<RetrofitBillingLoader> = DoubleCheck.provider(SwitchingProvider2(this, 65))
    @JvmField
    val actorsLocalStorageProvider: Provider<ActorsLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 66))
    /**
     * Two billing types share the simple name BillingRepository. This field holds the app.content
     * one, and commonRestProvider below holds the REST one, imported as BillingRest.
     */
    @JvmField
    val billingRepositoryProvider: Provider<BillingRepository> = DoubleCheck.provider(SwitchingProvider2(this, 67))
    @JvmField
    val commonRestProvider: Provider<BillingRest> = DoubleCheck.provider(SwitchingProvider2(this, 68))
    @JvmField
    val commonLocalStorageProvider: Provider<SubscriptionLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 69))
    @JvmField
    val downloadLicenseHelperProvider: Provider<DownloadLicenseHelper> = DoubleCheck.provider(SwitchingProvider2(this, 70))
    @JvmField
    val appInitializer: Provider<VigoInitializer> = DoubleCheck.provider(SwitchingProvider2(this, 71))
    /**
     * Ids 72 to 82 give flowC to flowM, continuing the letters after the download pair (57 and
     * 58).
     */
    @JvmField
    val flowC: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 72))
    @JvmField
    val flowD: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 73))
    @JvmField
    val flowE: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 74))
    @JvmField
    val flowF: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 75))
    @JvmField
    val flowG: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 76))
    @JvmField
    val flowH: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 77))
    @JvmField
    val flowI: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 78))
    @JvmField
    val flowJ: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 79))
    @JvmField
    val flowK: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 80))
    @JvmField
    val flowL: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 81))
    @JvmField
    val flowM: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 82))

    /**
     * The left menu's closed events: the flow LeftMenuViewModel is handed as flowM.
     */
    @JvmField
    val leftMenuClosedFlowProvider: Provider<MutableSharedFlow<Any?>> = flowM
    /**
     * flowN to flowQ (ids 83 to 86) close the lettered run. The three flows that follow (ids 87 to
     * 89) carry names instead of letters but are built the same way.
     */
    @JvmField
    val flowN: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 83))
    @JvmField
    val flowO: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 84))
    @JvmField
    val flowP: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 85))
    @JvmField
    val flowQ: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 86))
    @JvmField
    val itemSelectedFlowProvider: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 87))
    @JvmField
    val itemClickedFlowProvider: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 88))
    @JvmField
    val selectedFlowProvider: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 89))
    /**
     * Ids 90 to 92 fall between the shared flows. Because of them, clickedFlowProvider, the last
     * flow, takes id 93 rather than 90.
     */
    @JvmField
    val tvRepositoryProvider: Provider<ScheduleRepository> = DoubleCheck.provider(SwitchingProvider2(this, 90))
    @JvmField
    val tvRestProvider: Provider<RetrofitLoader> = DoubleCheck.provider(SwitchingProvider2(this, 91))
    @JvmField
    val tvLocalStorageProvider: Provider<TvLocalStorage> = DoubleCheck.provider(SwitchingProvider2(this, 92))
    /**
     * Id 93, the last of the 21 shared flows. It is memoized like the others despite being
     * declared apart from them.
     */
    @JvmField
    val clickedFlowProvider: Provider<MutableSharedFlow<Any?>> = DoubleCheck.provider(SwitchingProvider2(this, 93))
    @JvmField
    val sessionInteractorProvider: Provider<DataCoordinator> = DoubleCheck.provider(SwitchingProvider2(this, 94))
    @JvmField
    val pushHelperProvider: Provider<PushNotificationHelper> = DoubleCheck.provider(SwitchingProvider2(this, 95))
    @JvmField
    val leftMenuItemsBuilder: Provider<LeftMenuItemsBuilder> = DoubleCheck.provider(SwitchingProvider2(this, 96))
    @JvmField
    val startupRunnerProvider: Provider<StartupRunner> = DoubleCheck.provider(SwitchingProvider2(this, 97))
    /** Unscoped: each player's view model gets its own presenter, whose scope it cancels when its view goes. */
    @JvmField
    val tvPreviewHelper: Provider<PreviewPresenter> = SwitchingProvider2(this, 98)
    /**
     * Id 99, the last id. The preview presenter above is the only binding here not wrapped in
     * DoubleCheck. Every other field either memoizes or aliases a field that does.
     */
    @JvmField
    val analyticsManager: Provider<AnalyticsManager> = DoubleCheck.provider(SwitchingProvider2(this, 99))

    /**
     * The analytics service is the analytics manager: one provider under both names.
     */
    @JvmField
    val tvAnalyticsService: Provider<AnalyticsManager> = analyticsManager

    /**
     * Returns a new anonymous builder on each call. The builder keeps no state, so each build()
     * creates a separate RetainedComponent that shares this one singleton component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The holder is ignored because RetainedComponent takes nothing from it. The builder
        // returns itself so that Hilt's chained calls still reach build().
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
    }

    /**
     * Static accessors for generated code that holds the component but not its fields. Each
     * returns the stored object itself, not a copy or a new provider.
     */
    companion object {
        @JvmStatic
        fun contextModuleOf(component: AppComponent): ApplicationContextModule = component.applicationContextModule

        @JvmStatic
        fun gsonProviderOf(component: AppComponent): Provider<Gson> = component.gsonProvider
    }
}
