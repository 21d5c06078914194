/*
 * Builds the objects of a dependency graph one binding at a time: get() switches on the integer
 * id, builds the requested object from other bindings fetched through the AppComponent's
 * providers, and casts the result to T. Several OkHttpClient variants share the DNS, logging and
 * base-URL interceptors and differ in pinning, header, token and error interceptors.
 * RestClientImpl pairs each client with Gson; REST wrappers and Realm-backed local storages then
 * feed repositories, and the repositories feed interactors and helpers. Where two bindings need
 * each other, one side takes a DoubleCheck.lazy wrapper, so the other is looked up only on first
 * use rather than during construction.
 */
package app.di3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import analytics.AnalyticsManager as AppConfigHelper
import app.network.HeadersInterceptor as HeaderInterceptor
import app.network.AuthInterceptor as TokenInterceptor
import dagger.internal.Preconditions
import com.google.gson.Gson
import kotlin.coroutines.EmptyCoroutineContext
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.user.DeleteUserHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import app.download.ServiceBundle as DownloadInteractor
import download.DownloadConfig as DownloadDataHelper
import download.DownloadKeysHelper
import downloads.DownloadLicenseHelper
import download.DownloadCacheManager as DownloadManagerHelper
import download.DrmSessionFactory as DownloadSourceHelper
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import app.auth.SessionRefresher as ActorsInteractor
import app.auth.StreamRepository as ReleaseInteractor
import app.auth.DataCoordinator as SessionInteractor
import com.google.gson.GsonBuilder as GsonConfigBuilder
import kotlin.reflect.KClass
import app.jalsalia.ActorsLocalStorage
import app.jalsalia.RealmDataSource as AuthLocalStorage
import app.jalsalia.SubscriptionLocalStorage as CommonLocalStorage
import app.jalsalia.ContentLocalStorage
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PolicyLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.RecBlockLocalStorage
import app.jalsalia.DownloadRepository as ReleaseLocalStorage
import app.jalsalia.SearchLocalStorage
import app.jalsalia.TvLocalStorage
import okhttp3.CertificatePinner
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor
import app.tracking.AppInitializer as ProfileKeyStore
import app.leftmenu2.LeftMenuItemsBuilder as ProfilePolicyHelper
import app.context.RetrofitLogger as AppLogger
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory as ContextProvision
import app.context.LastSegmentDateParser as DateDeserializer
import push.PushNotificationHelper as PushHelper
import app.support.RealmClassRegistry
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.BaseRealmObject
import recommendations.RecommendationsProvider
import app.content.ActorsRepository
import app.content.SessionRepository as AuthRepository
import app.di3.DeleteUserModule as LogoutHelper
import app.content.BillingRepository as CommonRepository
import app.content.ContentRepository
import app.content.AppSettings as GlobalRepository
import app.content.NetworkRepository
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource as ProfileRepository
import app.content.RateAppRepository
import app.content.RemoteStore as RecBlockRepository
import app.content.ContentFacade as ReleaseRepository
import app.content.ContentStore as SearchRepository
import app.content.AppConfigRepository as SettingsRepository
import app.content.ScheduleRepository as TvRepository
import app.data.remote.RetrofitBillingLoader as ActorsRest
import app.data.remote.AuthServiceHolder as AuthRest
import app.data.remote.BillingRepository as CommonRest
import app.data.remote.RetrofitServiceLoader as ContentRest
import app.data.remote.RetrofitPolicyLoader as PackageRest
import app.data.remote.PolicyRepository as PolicyRest
import app.data.remote.ProfileRepository as ProfileRest
import app.data.remote.RecBlockRepository as RecBlockRest
import app.data.remote.ServiceHolder as ReleaseRest
import app.data.remote.RetrofitSyncLoader as SearchRest
import app.data.remote.RetrofitStatusLoader as SettingsRest
import app.data.remote.RetrofitLoader as TvRest
import app.net.HostRedirectInterceptor as BaseUrlInterceptor
import app.net.ResponseUnwrapInterceptor as DefaultInterceptor
import app.net.ErrorReportingInterceptor as RequestErrorInterceptor
import app.net.RestClient
import app.net.ApiClientFactory as RestClientImpl
import startup.StartupRunner
import startuptasks.DefaultStartupTask
import purchase.preview.PreviewPresenter as SubscriptionHelper
import tv.obteza.data.repository.rest.service.ActorsService
import tv.obteza.data.repository.rest.service.ContentService
import tv.obteza.data.repository.rest.service.PackageService
import tv.obteza.data.repository.rest.service.SearchService
import tv.obteza.data.repository.rest.service.SettingsService
import tv.obteza.data.repository.rest.service.TvService
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Provider that builds the binding selected by id, reading every dependency from component. A
 * single class serves all ids: the same component with different ids gives different bindings. Any
 * id outside 0 to 99 throws an AssertionError that carries the id.
 */
class SwitchingProvider2<T>(
    @JvmField val component: AppComponent,
    val id: Int,
) : Provider<T> {

    /**
     * The cast to T is unchecked because of erasure, so a wrong id for a given T is not caught
     * here. It fails with ClassCastException where the caller uses the value as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Each branch asks the component for its dependencies first and then calls one constructor
        // or builder. Dependencies are therefore fully built, or wrapped lazily, before the object
        // that needs them exists.
        return when (id) {
            0 -> {
                // The context comes from the module through AppComponent.contextModuleOf here,
                // while later branches read component.applicationContextModule directly.
                val context = ContextProvision.provideContext(AppComponent.contextModuleOf(component))
                val rest = component.profileRestProvider.get() as ProfileRest
                val localStorage = component.profileLocalStorageProvider.get() as ProfileLocalStorage
                // The profile repository combines the application context, the profile REST
                // wrapper and the Realm-backed profile storage.
                ProfileRepository(context, rest, localStorage)
            }
            1 -> {
                val restClient = component.restClientProvider.get() as RestClient
                ProfileRest(restClient)
            }
            2 -> {
                // The client from withAuthClientProvider and the shared Gson instance together
                // become one RestClient. Most REST wrappers below take restClientProvider.
                val client = component.withAuthClientProvider.get() as OkHttpClient
                val gson = AppComponent.gsonProviderOf(component).get() as Gson
                RestClientImpl(client, gson)
            }
            3 -> {
                val logger = component.loggerProvider.get() as HttpLoggingInterceptor.Logger
                val pinner = component.certificatePinnerProvider.get() as CertificatePinner
                val dns = component.dnsProvider.get() as Dns
                val tokenInterceptor = component.tokenInterceptorProvider.get() as Interceptor
                val requestErrorInterceptor = component.requestErrorInterceptorProvider.get() as Interceptor
                val headerInterceptor = component.headerInterceptorProvider.get() as Interceptor
                val baseUrlInterceptor = component.baseUrlInterceptorProvider.get() as Interceptor
                // Hosts listed in the pinner must present a matching key, and unlisted hosts
                // connect with OkHttp's ordinary certificate checks. Name lookups go through
                // dnsProvider instead of the system resolver.
                val builder = OkHttpClient.Builder().dns(dns)
                    .certificatePinner(pinner)
                val unit = TimeUnit.SECONDS
                // Each of connect, read and write gets a 30 second limit. Application interceptors
                // run in the order added, so a request passes the base-URL rewrite, then headers,
                // then the token, then DefaultInterceptor. Responses come back through them in
                // reverse.
                val builder1 = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).addInterceptor(baseUrlInterceptor).addInterceptor(headerInterceptor)
                    .addInterceptor(tokenInterceptor).addInterceptor(DefaultInterceptor())
                // BODY level logs the headers and full bodies of both requests and responses
                // through the injected logger.
                val loggingInterceptor = HttpLoggingInterceptor(logger)
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                // Logging is added after the first four interceptors, so it records the request
                // after rewrite, headers and token. requestErrorInterceptor is added last, sits
                // closest to the network and sees each response before any other interceptor.
                val client = builder1.addInterceptor(loggingInterceptor).addInterceptor(requestErrorInterceptor).build()
                // checkNotNullFromProvides throws NullPointerException for a null result. A
                // non-null Kotlin value passes it unchanged.
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            4 -> {
                AppLogger(0)
            }
            5 -> {
                // Two pins for one host: OkHttp accepts the connection if any certificate in the
                // chain matches either hash, so one key can be replaced while the other stays
                // valid.
                val pinner = CertificatePinner.Builder()
                    .add(
                        "api.service.example", "sha256/IUqlzTbyJ2qVN596u/09Ak6FiH6b/JyrB6y812UdeVk=",
                        "sha256/PWAsEl5FDoYfr/lsGtZpoSpElLJijz7t8N/aPTdrrbs="
                    ).build()
                Preconditions.checkNotNullFromProvides(pinner)
                pinner
            }
            6 -> {
                // The DNS-over-HTTPS resolver sends its queries with the bootstrap client.
                val client = component.bootstrapClientProvider.get() as OkHttpClient
                // The bootstrap addresses let the resolver reach its own query host without a
                // system DNS lookup. Queries for all other names then go over HTTPS.
                val https = DnsOverHttps.Builder().client(client)
                    .url("https://dns.google/dns-query".toHttpUrl())
                    .bootstrapDnsHosts(InetAddress.getByName("8.8.4.4"), InetAddress.getByName("8.8.8.8"))
                    .build()
                Preconditions.checkNotNullFromProvides(https)
                https
            }
            7 -> {
                // The bootstrap client sets no DNS, pinner or interceptors and uses the system
                // resolver. If it took dnsProvider, building the DNS-over-HTTPS resolver would
                // need that resolver itself.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                val client = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            8 -> {
                // The client built in case 3 takes tokenInterceptorProvider, so fetching
                // withAuthClient eagerly here could recurse into this branch. DoubleCheck.lazy
                // postpones the lookup to the first get() on the wrapper and then keeps that
                // result.
                val withAuthClientLazy = DoubleCheck.lazy(component.withAuthClientProvider)
                val gson = AppComponent.gsonProviderOf(component).get() as Gson
                val authRepositoryLazy = DoubleCheck.lazy(component.authRepositoryProvider)
                val globalRepositoryLazy = DoubleCheck.lazy(component.globalRepositoryProvider)
                val logoutHelper = component.logoutHelperProvider.get() as LogoutHelper
                // The token interceptor gets the authenticated client, Gson, lazy auth and global
                // repositories, and the logout helper. The repositories stay lazy so building it
                // does not pull in the REST chain.
                TokenInterceptor(withAuthClientLazy, gson, authRepositoryLazy, globalRepositoryLazy, logoutHelper)
            }
            9 -> {
                val builder = GsonConfigBuilder()
                // Every java.util.Date in parsed JSON goes through DateDeserializer. All other
                // types use Gson's defaults.
                builder.registerTypeAdapter(Date::class.java, DateDeserializer())
                builder.create()
            }
            10 -> {
                val context = ContextProvision.provideContext(AppComponent.contextModuleOf(component))
                val authRepositoryRest = component.authRepositoryRestProvider.get() as AuthRest
                val authLocalStorage = component.authLocalStorageProvider.get() as AuthLocalStorage
                // The auth repository combines context, the auth REST holder and the Realm-backed
                // auth storage.
                AuthRepository(context, authRepositoryRest, authLocalStorage)
            }
            11 -> {
                val restClient = component.restClientProvider.get() as RestClient
                val withoutAuthRestClient = component.withoutAuthRestClientProvider.get() as RestClient
                val cleanRestClient = component.cleanRestClientProvider.get() as RestClient
                val withoutSslCheckRestClient = component.withoutSslCheckRestClientProvider.get() as RestClient
                val gson = AppComponent.gsonProviderOf(component).get() as Gson
                // AuthRest receives four distinct RestClients, plus Gson, so each of its calls can
                // choose which client configuration it goes through.
                AuthRest(restClient, withoutAuthRestClient, cleanRestClient, withoutSslCheckRestClient, gson)
            }
            12 -> {
                val client = component.withoutAuthClientProvider.get() as OkHttpClient
                // This branch reads component.gsonProvider, while case 2 reads
                // AppComponent.gsonProviderOf(component).
                val gson = component.gsonProvider.get() as Gson
                RestClientImpl(client, gson)
            }
            13 -> {
                // This client is the same as case 3 without the token and request-error
                // interceptors. Its order is base-URL rewrite, headers, DefaultInterceptor, then
                // logging.
                val logger = component.loggerProvider.get() as HttpLoggingInterceptor.Logger
                val pinner = component.certificatePinnerProvider.get() as CertificatePinner
                val dns = component.dnsProvider.get() as Dns
                val headerInterceptor = component.headerInterceptorProvider.get() as Interceptor
                val baseUrlInterceptor = component.baseUrlInterceptorProvider.get() as Interceptor
                val builder = OkHttpClient.Builder().dns(dns)
                    .certificatePinner(pinner)
                val unit = TimeUnit.SECONDS
                val builder1 = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).addInterceptor(baseUrlInterceptor).addInterceptor(headerInterceptor)
                    .addInterceptor(DefaultInterceptor())
                val loggingInterceptor = HttpLoggingInterceptor(logger)
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                // With no token interceptor, requests through this client carry only what the
                // base-URL and header interceptors add.
                val client = builder1.addInterceptor(loggingInterceptor).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            14 -> {
                // The context comes from the component's applicationContextModule, and the check
                // that follows fails fast if the module yields null.
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val globalRepository = component.globalRepositoryProvider.get() as GlobalRepository
                // The header interceptor reads values from the global repository. Case 15 builds
                // that repository and keeps its own dependencies lazy.
                HeaderInterceptor(context, globalRepository)
            }
            15 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The settings repository (case 16) needs SettingsRest, which needs restClient and
                // through it the header interceptor that depends on this repository. The lazy
                // wrappers keep this repository constructible before the settings and rate-app
                // repositories exist.
                val settingsRepositoryProvider = DoubleCheck.lazy(component.settingsRepositoryProvider)
                val rateAppRepositoryProvider = DoubleCheck.lazy(component.rateAppRepositoryProvider)
                GlobalRepository(context, settingsRepositoryProvider, rateAppRepositoryProvider)
            }
            16 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val settingsRepositoryRest = component.settingsRepositoryRestProvider.get() as SettingsRest
                // Settings are read through SettingsRest, which case 17 builds over
                // SettingsService and the shared RestClient.
                SettingsRepository(context, settingsRepositoryRest)
            }
            17 -> {
                val restClient = component.restClientProvider.get() as RestClient
                // The service interface class is passed explicitly, so the wrapper can create its
                // endpoint from the RestClient.
                SettingsRest(SettingsService::class.java, restClient)
            }
            18 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The rate-app repository needs only the application context.
                RateAppRepository(context)
            }
            19 -> {
                val networkRepository = component.networkRepositoryProvider.get() as NetworkRepository
                // The base-URL interceptor reads the current server from NetworkRepository on each
                // request it rewrites.
                BaseUrlInterceptor(networkRepository)
            }
            20 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // NetworkRepository depends only on the context, so the base-URL interceptor that
                // all client variants share has no REST dependency.
                NetworkRepository(context)
            }
            21 -> {
                // This pairs the clean client with Gson in the same way as cases 2 and 12, so only
                // the transport differs between these RestClients.
                val client = component.cleanClientProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                RestClientImpl(client, gson)
            }
            22 -> {
                val logger = component.loggerProvider.get() as HttpLoggingInterceptor.Logger
                val dns = component.dnsProvider.get() as Dns
                val baseUrlInterceptor = component.baseUrlInterceptorProvider.get() as Interceptor
                // Besides logging and the server setting (which moves the default API host to the
                // chosen server, such as this machine), this client has none of the header, token
                // or pinning interceptors. Otherwise requests go out exactly as the caller built them.
                val builder = OkHttpClient.Builder().dns(dns)
                val unit = TimeUnit.SECONDS
                val builder1 = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).addInterceptor(baseUrlInterceptor)
                val loggingInterceptor = HttpLoggingInterceptor(logger)
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                val client = builder1.addInterceptor(loggingInterceptor).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            23 -> {
                // This RestClient wraps the client from withoutSslCheckClientProvider.
                val client = component.withoutSslCheckClientProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                RestClientImpl(client, gson)
            }
            24 -> {
                val logger = component.loggerProvider.get() as HttpLoggingInterceptor.Logger
                val dns = component.dnsProvider.get() as Dns
                val headerInterceptor = component.headerInterceptorProvider.get() as Interceptor
                val baseUrlInterceptor = component.baseUrlInterceptorProvider.get() as Interceptor
                // No certificatePinner is set on this client, so unlike cases 3 and 13 no host is
                // pinned. No socket factory or hostname verifier is set either, so OkHttp's
                // default TLS validation applies.
                val builder = OkHttpClient.Builder().dns(dns)
                val unit = TimeUnit.SECONDS
                val builder1 = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).addInterceptor(baseUrlInterceptor).addInterceptor(headerInterceptor)
                    .addInterceptor(DefaultInterceptor())
                val loggingInterceptor = HttpLoggingInterceptor(logger)
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                val client = builder1.addInterceptor(loggingInterceptor).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            25 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The storage gets a Lazy, so the Realm is opened only when the storage first
                // calls get() on it, not when the storage is built.
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                AuthLocalStorage(context, lazyRealm)
            }
            26 -> {
                // Holding realmLock means only one thread opens the Realm at a time.
                synchronized(component.realmLock) {
                    // The registry's set is cast without a check because of erasure. Every class
                    // in it becomes part of the schema that Realm opens with.
                    val schema = RealmClassRegistry.realmModelClasses as Set<KClass<out BaseRealmObject>>
                    // Every open uses the same file name, so all Realm instances opened here
                    // address one database with one schema. Each call opens a new instance.
                    Realm.open(RealmConfiguration.Builder(schema).name("default.realm").build())
                }
            }
            27 -> {
                val deleteUserHelper = component.deleteUserHelperProvider.get() as DeleteUserHelper
                // The logout helper wraps the delete-user helper and needs nothing else from the
                // graph.
                LogoutHelper(deleteUserHelper)
            }
            28 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                // The delete-user helper gets context and a lazy Realm, so no database is opened
                // until it first needs one.
                DeleteUserHelper(context, lazyRealm)
            }
            29 -> {
                val gson = component.gsonProvider.get() as Gson
                val headerInterceptor = component.headerInterceptorProvider.get() as Interceptor
                val tokenInterceptor = component.tokenInterceptorProvider.get() as Interceptor
                // The profile repository's REST side leads back to the authenticated client that
                // includes this interceptor, so the repository stays lazy until the interceptor
                // first needs it.
                val lazyProfileRepository = DoubleCheck.lazy(component.profileRepositoryProvider)
                // The error interceptor receives the header and token interceptors alongside Gson,
                // so it can reach them while handling a response.
                RequestErrorInterceptor(gson, headerInterceptor, tokenInterceptor, lazyProfileRepository)
            }
            30 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                // Like the other local storages below, this gets its own DoubleCheck.lazy over
                // realmProvider, so each storage triggers at most one get on that provider.
                ProfileLocalStorage(lazyRealm)
            }
            31 -> {
                val rest = component.searchRestProvider.get() as SearchRest
                val localStorage = component.searchLocalStorageProvider.get() as SearchLocalStorage
                // The search repository is assembled from a REST wrapper and a Realm storage, the
                // same shape used for recommendation blocks, content, packages, policies, actors,
                // common data and TV.
                SearchRepository(rest, localStorage)
            }
            32 -> {
                val gson = component.gsonProvider.get() as Gson
                val restClient = component.restClientProvider.get() as RestClient
                SearchRest(SearchService::class.java, restClient)
            }
            33 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                SearchLocalStorage(lazyRealm)
            }
            // Returns a FactoryProvider made from this provider and index 0 instead of a built
            // object. Ids 39 and 59 do the same with indexes 1 and 2.
            34 -> FactoryProvider(this, 0)
            35 -> {
                Preconditions.checkNotNullFromProvides(ContextProvision.provideContext(component.applicationContextModule))
                val recBlockRepository = component.recBlockRepositoryProvider.get() as RecBlockRepository
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                RecommendationsProvider()
            }
            36 -> {
                val rest = component.recBlockRestProvider.get() as RecBlockRest
                val localStorage = component.recBlockLocalStorageProvider.get() as RecBlockLocalStorage
                // The recommendation-block repository combines its REST wrapper with the
                // Realm-backed block storage.
                RecBlockRepository(rest, localStorage)
            }
            37 -> {
                val restClient = component.restClientProvider.get() as RestClient
                val gson = component.gsonProvider.get() as Gson
                // Unlike the service-class wrappers, this REST wrapper takes Gson directly
                // together with the RestClient.
                RecBlockRest(restClient, gson)
            }
            38 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                RecBlockLocalStorage(lazyRealm)
            }
            39 -> FactoryProvider(this, 1)
            40 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val rest = component.releaseRestProvider.get() as ReleaseRest
                val localStorage = component.releaseLocalStorageProvider.get() as ReleaseLocalStorage
                val contentRepository = component.contentRepositoryProvider.get() as ContentRepository
                // The release repository also depends on the content repository, so building it
                // also builds the content REST and storage chain (cases 43 to 45).
                ReleaseRepository(context, rest, localStorage, contentRepository)
            }
            41 -> {
                val restClient = component.restClientProvider.get() as RestClient
                val cleanRestClient = component.cleanRestClientProvider.get() as RestClient
                // Two RestClients are handed over: the default one and the clean one.
                ReleaseRest(restClient, cleanRestClient)
            }
            42 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                ReleaseLocalStorage(lazyRealm)
            }
            43 -> {
                val rest = component.contentRestProvider.get() as ContentRest
                val localStorage = component.contentLocalStorageProvider.get() as ContentLocalStorage
                // The content repository is also used by the release repository, the download
                // interactor and the actors interactor.
                ContentRepository(rest, localStorage)
            }
            44 -> {
                val restClient = component.restClientProvider.get() as RestClient
                ContentRest(ContentService::class.java, restClient)
            }
            45 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                ContentLocalStorage(lazyRealm)
            }
            46 -> {
                val rest = component.packageRestProvider.get() as PackageRest
                val localStorage = component.packageLocalStorageProvider.get() as PackageLocalStorage
                PackageRepository(rest, localStorage)
            }
            47 -> {
                val restClient = component.restClientProvider.get() as RestClient
                PackageRest(PackageService::class.java, restClient)
            }
            48 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                PackageLocalStorage(lazyRealm)
            }
            49 -> {
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                // The release interactor only wraps the release repository.
                ReleaseInteractor(releaseRepository)
            }
            50 -> {
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                val contentRepository = component.contentRepositoryProvider.get() as ContentRepository
                val downloadKeysHelper = component.downloadKeysHelperProvider.get() as DownloadKeysHelper
                // The download interactor uses the release and content repositories together with
                // the keys helper.
                DownloadInteractor(releaseRepository, contentRepository, downloadKeysHelper)
            }
            51 -> {
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                // The keys helper depends only on the release repository, so the download branches
                // (50, 56, 70) can share it without cycles.
                DownloadKeysHelper(releaseRepository)
            }
            52 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                val downloadDataHelper = component.downloadConfig.get() as DownloadDataHelper
                val upstreamDataSourceFactory = component.upstreamDataSourceFactoryProvider.get() as DataSource.Factory
                // The download cache manager gets the upstream DataSource factory from case 54 for
                // fetching media that is not yet stored.
                DownloadManagerHelper(context, releaseRepository, downloadDataHelper, upstreamDataSourceFactory)
            }
            53 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                // Download configuration is built from context and the release repository.
                DownloadDataHelper(context, releaseRepository)
            }
            54 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get() as HttpDataSource.Factory
                // DefaultDataSource.Factory serves local sources such as files, assets and content
                // URIs itself and passes http and https URIs to the wrapped HTTP factory from case
                // 55.
                DefaultDataSource.Factory(context, httpDataSourceFactory)
            }
            55 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                var versionName: String? = "?"
                try {
                    val packageName = context.packageName
                    // getPackageInfo can throw NameNotFoundException; the catch keeps the "?"
                    // default. If versionName is returned as null, StringBuilder.append writes the
                    // text "null" in its place.
                    versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version stays "?"
                }
                // The user agent is "SampleApp/<versionName> (Linux;Android <release>)
                // ExoPlayerLib/2.19.1", for example "SampleApp/1.4 (Linux;Android 13)
                // ExoPlayerLib/2.19.1".
                val userAgent = StringBuilder("SampleApp/").append(versionName).append(" (Linux;Android ").append(Build.VERSION.RELEASE)
                    .append(") ExoPlayerLib/2.19.1").toString()
                // Playback HTTP goes through DefaultHttpDataSource.Factory with this user agent:
                // ExoPlayer's Cronet extension (CronetUtil, CronetDataSource) is not served, so
                // the Cronet engine path is not built.
                val httpFactory = DefaultHttpDataSource.Factory()
                // Only the user agent is changed. Timeouts, redirects and other options keep
                // DefaultHttpDataSource.Factory's defaults.
                httpFactory.setUserAgent(userAgent)
                httpFactory
            }
            56 -> {
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                val downloadKeysHelper = component.downloadKeysHelperProvider.get() as DownloadKeysHelper
                val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get() as HttpDataSource.Factory
                val upstreamDataSourceFactory = component.upstreamDataSourceFactoryProvider.get() as DataSource.Factory
                // The download source helper receives both the HTTP factory and the upstream
                // factory, alongside the release repository and keys helper.
                DownloadSourceHelper(releaseRepository, downloadKeysHelper, httpDataSourceFactory, upstreamDataSourceFactory)
            }
            // MutableSharedFlow with default arguments has no replay and no extra buffer. A value
            // emitted while nobody collects is dropped, and a late collector sees only later
            // values. Each call creates a new, unconnected flow.
            57 -> MutableSharedFlow<Any?>()
            58 -> MutableSharedFlow<Any?>()
            59 -> FactoryProvider(this, 2)
            60 -> {
                val rest = component.policyRestProvider.get() as PolicyRest
                val localStorage = component.policyLocalStorageProvider.get() as PolicyLocalStorage
                // The policy repository combines the policy REST wrapper with Realm storage.
                PolicyRepository(rest, localStorage)
            }
            61 -> {
                val restClient = component.restClientProvider.get() as RestClient
                // This policy REST wrapper takes only the RestClient, with no service class.
                PolicyRest(restClient)
            }
            62 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                PolicyLocalStorage(lazyRealm)
            }
            63 -> {
                val contentRepository = component.contentRepositoryProvider.get() as ContentRepository
                val actorsRepository = component.actorsRepositoryProvider.get() as ActorsRepository
                // The actors interactor combines the content repository with the actors
                // repository.
                ActorsInteractor(contentRepository, actorsRepository)
            }
            64 -> {
                val actorsRepositoryRest = component.actorsRestProvider.get() as ActorsRest
                val actorsLocalStorage = component.actorsLocalStorageProvider.get() as ActorsLocalStorage
                // Actors data comes from the actors REST wrapper and the Realm-backed actors
                // storage.
                ActorsRepository(actorsRepositoryRest, actorsLocalStorage)
            }
            65 -> {
                val restClient = component.restClientProvider.get() as RestClient
                ActorsRest(ActorsService::class.java, restClient)
            }
            66 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                ActorsLocalStorage(lazyRealm)
            }
            67 -> {
                val rest = component.commonRestProvider.get() as CommonRest
                val localStorage = component.commonLocalStorageProvider.get() as CommonLocalStorage
                CommonRepository(rest, localStorage)
            }
            68 -> {
                val client = component.restClientProvider.get() as RestClient
                val cleanRestClient = component.cleanRestClientProvider.get() as RestClient
                val globalRepository = component.globalRepositoryProvider.get() as GlobalRepository
                // This REST wrapper reads the global repository in addition to the default and
                // clean RestClients.
                CommonRest(client, cleanRestClient, globalRepository)
            }
            69 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                // The common data storage shares the same lazy Realm pattern as the other
                // storages.
                CommonLocalStorage(lazyRealm)
            }
            70 -> {
                val releaseRepository = component.releaseRepositoryProvider.get() as ReleaseRepository
                val downloadKeysHelper = component.downloadKeysHelperProvider.get() as DownloadKeysHelper
                // The license helper uses the release repository and keys helper, the same pair as
                // the download interactor.
                DownloadLicenseHelper(releaseRepository, downloadKeysHelper)
            }
            71 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // This call builds the profile repository eagerly, including its REST and storage
                // chain, before the blocking load below runs.
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                // runBlocking holds this thread until the profile loads. A failure in the
                // loader surfaces from get, so this id must not be requested where blocking is not
                // allowed.
                // The profile id, left-aligned to 32 characters and padded with '0'
                val key = String.format(
                    "%-32d",
                    runBlocking(EmptyCoroutineContext) { profileRepository.clearLocal() }.id
                ).replace(' ', '0')
                // For a profile id of 42 the format gives "42" followed by 30 spaces, and the
                // replace turns them into zeros, 32 characters in all. The width is a minimum, so
                // longer values are not cut. A negative id keeps its minus sign at the front.
                ProfileKeyStore(context, key)
            }
            // The same no-replay, unbuffered shared flow as ids 57 and 58. Each id from 72 to 89,
            // and id 93, gets its own new instance on every call.
            72 -> MutableSharedFlow<Any?>()
            73 -> MutableSharedFlow<Any?>()
            74 -> MutableSharedFlow<Any?>()
            75 -> MutableSharedFlow<Any?>()
            76 -> MutableSharedFlow<Any?>()
            77 -> MutableSharedFlow<Any?>()
            78 -> MutableSharedFlow<Any?>()
            79 -> MutableSharedFlow<Any?>()
            80 -> MutableSharedFlow<Any?>()
            81 -> MutableSharedFlow<Any?>()
            82 -> MutableSharedFlow<Any?>()
            83 -> MutableSharedFlow<Any?>()
            84 -> MutableSharedFlow<Any?>()
            85 -> MutableSharedFlow<Any?>()
            86 -> MutableSharedFlow<Any?>()
            87 -> MutableSharedFlow<Any?>()
            88 -> MutableSharedFlow<Any?>()
            89 -> MutableSharedFlow<Any?>()
            90 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val rest = component.tvRestProvider.get() as TvRest
                val localStorage = component.tvLocalStorageProvider.get() as TvLocalStorage
                // The TV repository takes context together with its REST wrapper and Realm
                // storage.
                TvRepository(context, rest, localStorage)
            }
            91 -> {
                val restClient = component.restClientProvider.get() as RestClient
                // The TV REST wrapper is built over TvService and the shared RestClient.
                TvRest(TvService::class.java, restClient)
            }
            92 -> {
                val lazyRealm = DoubleCheck.lazy(component.realmProvider)
                // TV storage opens Realm only on first use through its Lazy.
                TvLocalStorage(lazyRealm)
            }
            93 -> MutableSharedFlow<Any?>()
            94 -> {
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                val policyRepository = component.policyRepositoryProvider.get() as PolicyRepository
                val authRepository = component.authRepositoryProvider.get() as AuthRepository
                val packageRepository = component.packageRepositoryProvider.get() as PackageRepository
                val deleteUserHelper = component.deleteUserHelperProvider.get() as DeleteUserHelper
                val pushHelper = component.pushHelperProvider.get() as PushHelper
                // The session interactor gets six dependencies, all fetched eagerly, so building
                // it builds the profile, policy, auth and package chains and the push helper.
                SessionInteractor(
                    profileRepository, policyRepository, authRepository,
                    packageRepository, deleteUserHelper, pushHelper
                )
            }
            // The push helper has no dependencies from the graph.
            95 -> PushHelper()
            96 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                val policyRepository = component.policyRepositoryProvider.get() as PolicyRepository
                // This helper reads from both the profile and policy repositories, with context.
                ProfilePolicyHelper(context, profileRepository, policyRepository)
            }
            97 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The set holds exactly one task, and a new DefaultStartupTask is created on each
                // call.
                val tasks = setOf(DefaultStartupTask())
                StartupRunner(context, tasks)
            }
            98 -> {
                val packageRepository = component.packageRepositoryProvider.get() as PackageRepository
                val profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
                // The subscription helper combines package and profile repositories.
                SubscriptionHelper(packageRepository, profileRepository)
            }
            99 -> {
                val context = ContextProvision.provideContext(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                val globalRepository = component.globalRepositoryProvider.get() as GlobalRepository
                // The last id, 99, builds the app-config helper from context and the global
                // repository. Any higher id reaches the else branch.
                AppConfigHelper(context, globalRepository)
            }
            else -> throw AssertionError(id)
        } as T
    }
}
