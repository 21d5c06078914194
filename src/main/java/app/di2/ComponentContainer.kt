/*
 * Wires the app's loaders and modules into a ControllerHost and hands out two shared configuration
 * objects. The init block wraps each module constructor in a LazyUtils holder, then reads holder
 * values while building controller. Several modules get a lambda that calls getMainConfig rather
 * than a LoadPipeline, so they share one pipeline built on the first such call. getEditorConfig
 * uses the same build-once cache for a TypedHolder.
 */
package app.di2

import app.device.DeviceDetails
import app.adapters.DelegatingHolder
import app.adapters.LoadPipeline
import app.bridge.wrapper.TypedHolder
import app.channels.ChannelSpec
import app.controller.ControllerHost
import app.dispatch3.ActionDispatcher
import app.icons.IconLoader
import app.lazy.Lazy2
import app.profile.CoreModule
import app.profile.ProfileLoader
import app.profile.ResourceModule
import app.profile.ViewModelFactory
import app.reflect.LazyUtils
import app.resources.ResourceProvider
import app.store.PrefsStore
import app.store.SettingsStore
import android.content.Context
import com.google.android.gms.cast.tv.internal.q_2
import io.sentry.internal.debugmeta.c_2

class ComponentContainer(
    private val debugMeta: c_2,
    private val sessionProvider: ActionDispatcher,
    private val environment: ViewModelComponentProvider,
    private val context: Context,
    private val settings: SettingsStore,
    private val network: DelegatingHolder,
    private val deviceInfo: DeviceDetails,
    private val prefs: PrefsStore,
    private val castState: q_2
) {
    /**
     * Null until the matching getter first runs. They are declared above init, so they are already
     * null if a module constructor calls back into getMainConfig during init.
     */
    private var cachedEditorConfig: TypedHolder? = null
    private var cachedMainConfig: LoadPipeline? = null

    private val lazyCastClient: Lazy2<IconLoader>
    private val lazyCoreModule: Lazy2<ProfileLoader>
    val controller: ControllerHost
    private val lazyViewModelFactory: Lazy2<ResourceModule>
    private val lazyResources: Lazy2<ViewModelFactory>

    init {
        // The icon loader receives getMainConfig as a lambda, so the pipeline is not built until
        // the loader asks for it.
        this.lazyCastClient = LazyUtils.create {
            IconLoader(
                context,
                settings,
                network,
                getMainConfig = { this.getMainConfig() }
            )
        }

        val lazyResourceProvider = LazyUtils.create {
            val res = context.resources
            ResourceProvider(res)
        }

        this.lazyResources = LazyUtils.create {
            ViewModelFactory(
                getMainConfig = { this.getMainConfig() }
            )
        }

        this.lazyViewModelFactory = LazyUtils.create {
            ResourceModule(
                getMainConfig = { this.getMainConfig() },
                prefs = prefs
            )
        }

        val lazyCore = LazyUtils.create {
            val mainConfigLoader = { this.getMainConfig() }
            val contactInfo = deviceInfo.b
            CoreModule()
        }

        // ProfileLoader reads lazyCastClient.value, so reading this holder also reads the
        // IconLoader holder.
        this.lazyCoreModule = LazyUtils.create {
            ProfileLoader(
                lazyCastClient.value,
                prefs
            )
        }

        // Built inside init by reading the holders, so any exception from a module constructor
        // propagates out of the container's constructor.
        this.controller = ControllerHost(
            resourceProvider = lazyResourceProvider.value,
            resourcesLoader = lazyViewModelFactory.value,
            profileDataLoader = lazyCoreModule.value,
            interactionEventLog = lazyCore.value,
            networkModule = lazyCastClient.value,
            sessionManager = environment.sessionReporter,
            sessionProvider = sessionProvider
        )
    }

    // Built on first call and reused afterwards
    fun getMainConfig(): LoadPipeline {
        // Inputs are read only on the first call, so a token saved after that never reaches the
        // cached pipeline.
        if (cachedMainConfig == null) {
            val token = prefs.oAuthToken?.value
            // A missing token or token value becomes an empty string rather than null.
            val authToken = token ?: ""
            cachedMainConfig = LoadPipeline(
                authToken = authToken,
                networkConfig = environment.networkConfig,
                credentialsProvider = deviceInfo.a,
                contactInfo = deviceInfo.b,
                castState = castState
            )
        }
        // Safe to assert because the branch above assigned the field whenever it was null.
        return cachedMainConfig!!
    }

    // Built on first call and reused afterwards
    fun getEditorConfig(): TypedHolder {
        // The token, payment method and resources are captured once; later changes are not seen by
        // the cached holder.
        if (cachedEditorConfig == null) {
            val token = prefs.oAuthToken?.value
            val authToken = token ?: ""

            val payment = settings.paymentMethod
            // With no payment method stored, the device key is an empty string; otherwise it is
            // the payment method's host.
            val deviceKey = if (payment != null) payment.host else ""

            val res = context.resources
            cachedEditorConfig = TypedHolder(
                authToken = authToken,
                deviceKey = deviceKey,
                resources = res,
                networkConfig = environment.networkConfig
            )
        }
        return cachedEditorConfig!!
    }

    /**
     * Initialized after the init block because property initializers and init run in textual
     * order, so code inside init would see this as null.
     */
    val sessionTypes: List<ChannelSpec> = listOf(
        ChannelSpec(4),
        ChannelSpec(3),
        ChannelSpec(5),
        ChannelSpec(0),
        ChannelSpec(1),
        ChannelSpec(2)
    )
}
