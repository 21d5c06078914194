package app.di3

import app.callbacks.CallbackPlaybackTracker
import app.player.ChannelSwitchViewModel
import dagger.internal.Provider
import player.PlaybackController
import app.tv.home.HomeViewModel
import app.ui.NetworkSettingsViewModel
import app.debugmenu.DebugMenuViewModel
import app.auth2.AuthViewModel
import app.login.phone.PhoneViewModel
import app.verification.SmsVerificationViewModel
import app.feed.ContentFeedViewModel
import app.home.blocks.HomeBlocksViewModel
import app.contentview.ContentViewModel
import app.catalog.CatalogViewModel
import app.packages.PackageListViewModel
import app.packageoffers.PackageOffersViewModel
import app.packagedetails.PackageDetailsViewModel
import app.purchase.PurchaseViewModel
import app.purchaseresult.PurchaseResultViewModel
import app.subscription.control.SubscriptionControlViewModel
import billing2.PurchaseService
import app.leftmenu.LeftMenuViewModel
import app.profilemenu.ProfileMenuViewModel
import app.scheduling.SearchViewModel
import app.payment.PaymentViewModel
import ui.payment.confirm.ConfirmBuyViewModel
import app.billing.card.CardPaymentViewModel
import app.tv.billing.TvPurchaseViewModel
import app.playback2.DefaultPlaybackTracker
import app.launch.LaunchViewModel
import prinotro.WatchOnPhoneViewModel

/**
 * Each instance is bound to one slot through its (providerId, index) pair. get() builds a new
 * object on every call, and nothing here caches it, so two calls never return the same instance.
 */
class SwitchingProvider(
    val component: AppComponent,
    val holder: Any,
    val index: Int,
    val providerId: Int,
) : Provider<Any> {

    // providerId selects the owning component, index the binding within it
    override fun get(): Any = when (providerId) {
        // providerId 0 expects holder to be an ActivityComponent, and every other id falls to the
        // ItemFactories branch. A holder of the wrong type is not caught when the provider is
        // created; it fails with ClassCastException the first time get() runs.
        0 -> with(holder as ActivityComponent) {
            // Only indices 0 and 1 exist for this holder; any other index throws AssertionError
            // carrying the index.
            when (index) {
                0 -> {
                    this.repository
                    // Dependencies are pulled from component at each get(), so the view model
                    // receives whatever those providers hand out at that moment.
                    NetworkSettingsViewModel(
                        networkRepository = component.networkRepositoryProvider.get(),
                        settingsRepository = component.settingsRepositoryProvider.get()
                    )
                }
                1 -> {
                    this.preferences
                    // The activity from the holder is passed as context, which is why this binding
                    // can only be built from an ActivityComponent holder.
                    PlaybackController(
                        releaseRepository = component.releaseRepositoryProvider.get(),
                        exoPlayerDataHelper = component.exoPlayerDataHelper.get(),
                        exoPlayerHelper = component.exoPlayerHelper.get(),
                        vigoBootstrapBuilder = component.appInitializer.get(),
                        context = this.activity
                    )
                }
                else -> throw AssertionError(index)
            }
        }
        else -> with(holder as ItemFactories) {
            // Valid indices run 0..27 with no gaps; anything else throws AssertionError carrying
            // the index. A new binding takes the next free number here, and the same number has to
            // be used wherever this provider is constructed for it.
            when (index) {
                // Feed (0), search (10) and catalog (11) take the same flowA, flowB, flowE and
                // flowF together with the session, actors, schedule and content sources.
                0 -> ContentFeedViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    actorsRepository = component.actorsRepositoryProvider.get(),
                    remoteStore = component.recBlockRepositoryProvider.get(),
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    contentRepository = component.contentRepositoryProvider.get(),
                    flowA = component.flowA.get(),
                    flowB = component.flowB.get(),
                    flowE = component.flowE.get(),
                    flowF = component.flowF.get()
                )
                1 -> HomeBlocksViewModel(
                    remoteStore = component.recBlockRepositoryProvider.get(),
                    actorsRepository = component.actorsRepositoryProvider.get(),
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    contentRepository = component.contentRepositoryProvider.get(),
                    flowA = component.flowA.get(),
                    flowB = component.flowB.get(),
                    flowC = component.flowC.get(),
                    flowD = component.flowD.get(),
                    flowE = component.flowE.get(),
                    flowF = component.flowF.get(),
                    flowG = component.flowG.get(),
                    flowH = component.flowH.get(),
                    flowI = component.flowI.get()
                )
                2 -> DebugMenuViewModel(
                    appConfigRepository = component.settingsRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    networkRepository = component.networkRepositoryProvider.get(),
                    preferencesStore = component.rateAppRepositoryProvider.get()
                )
                3 -> ContentViewModel(
                    contentRepository = component.contentRepositoryProvider.get(),
                    sessionRefresher = component.sessionRefresher.get(),
                    remoteStore = component.recBlockRepositoryProvider.get(),
                    flowJ = component.flowJ.get(),
                    flowK = component.flowK.get()
                )
                // PurchaseService is created fresh on each get() like the view models, so callers
                // holding this provider do not share one service.
                4 -> PurchaseService(
                    billingRepository = component.billingRepository.get(),
                    packageRepository = component.packageRepositoryProvider.get()
                )
                5 -> AuthViewModel(
                    appSettings = component.globalRepositoryProvider.get(),
                    sessionRepository = component.authRepositoryProvider.get(),
                    dataCoordinator = component.dataCoordinator.get()
                )
                6 -> PhoneViewModel(
                    sessionRepository = component.authRepositoryProvider.get()
                )
                7 -> SmsVerificationViewModel(
                    sessionRepository = component.authRepositoryProvider.get(),
                    dataCoordinator = component.dataCoordinator.get()
                )
                8 -> LeftMenuViewModel(
                    leftMenuItemsBuilder = component.leftMenuItemsBuilder.get(),
                    flowL = component.flowL.get(),
                    flowM = component.flowM.get(),
                    flowI = component.flowI.get()
                )
                9 -> ProfileMenuViewModel(
                    appSettings = component.globalRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    appConfigRepository = component.settingsRepositoryProvider.get(),
                    policyRepository = component.policyRepositoryProvider.get(),
                    flowO = component.flowO.get(),
                    flowI = component.flowI.get(),
                    deleteUserHelper = component.deleteUserHelperProvider.get()
                )
                10 -> SearchViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    contentStore = component.contentStoreProvider.get(),
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    contentRepository = component.contentRepositoryProvider.get(),
                    actorsRepository = component.actorsRepositoryProvider.get(),
                    flowP = component.flowP.get(),
                    flowA = component.flowA.get(),
                    flowB = component.flowB.get(),
                    flowE = component.flowE.get(),
                    flowF = component.flowF.get()
                )
                11 -> CatalogViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    actorsRepository = component.actorsRepositoryProvider.get(),
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    contentRepository = component.contentRepositoryProvider.get(),
                    flowA = component.flowA.get(),
                    flowB = component.flowB.get(),
                    flowE = component.flowE.get(),
                    flowF = component.flowF.get()
                )
                12 -> SubscriptionControlViewModel(
                    packageRepository = component.packageRepositoryProvider.get(),
                    policyRepository = component.policyRepositoryProvider.get(),
                    flowN = component.flowN.get()
                )
                13 -> PackageListViewModel(
                    packageRepository = component.packageRepositoryProvider.get(),
                    policyRepository = component.policyRepositoryProvider.get(),
                    flowN = component.flowN.get(),
                    flowI = component.flowI.get()
                )
                14 -> PaymentViewModel(
                    policyRepository = component.policyRepositoryProvider.get(),
                    billingRepository = component.billingRepository.get()
                )
                // Indices 15, 17, 18 and 19 each depend on billingRepository alone.
                15 -> PurchaseViewModel(
                    billingRepository = component.billingRepository.get()
                )
                16 -> TvPurchaseViewModel(
                    billingRepository = component.billingRepository.get(),
                    packageRepository = component.packageRepositoryProvider.get(),
                    flowQ = component.flowQ.get()
                )
                17 -> ConfirmBuyViewModel(
                    billingRepository = component.billingRepository.get()
                )
                18 -> PurchaseResultViewModel(
                    billingRepository = component.billingRepository.get()
                )
                19 -> CardPaymentViewModel(
                    billingRepository = component.billingRepository.get()
                )
                20 -> LaunchViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    policyRepository = component.policyRepositoryProvider.get(),
                    sessionRepository = component.authRepositoryProvider.get(),
                    dataCoordinator = component.dataCoordinator.get(),
                    analyticsManager = component.analyticsManager.get(),
                    packageRepository = component.packageRepositoryProvider.get()
                )
                21 -> PackageDetailsViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    packageRepository = component.packageRepositoryProvider.get()
                )
                22 -> PackageOffersViewModel(
                    appSettings = component.globalRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    policyRepository = component.policyRepositoryProvider.get(),
                    packageRepository = component.packageRepositoryProvider.get(),
                    flowN = component.flowN.get()
                )
                // The constructor takes flowK and sessionRefresher. The other three dependencies
                // are set as properties inside apply, so all of them are assigned before the
                // tracker is returned.
                23 -> CallbackPlaybackTracker(
                    component.flowK.get(),
                    component.sessionRefresher.get()
                ).apply {
                    // These three are read from the holder's appComponent, not from the component
                    // field that every other entry uses.
                    contentRepository = this@with.appComponent.contentRepositoryProvider.get()
                    releaseInteractor = this@with.appComponent.streamRepository.get()
                    tvPreviewHelper = this@with.appComponent.tvPreviewHelper.get()
                }
                // Same property setup as index 23, but with a no-argument constructor.
                24 -> DefaultPlaybackTracker().apply {
                    contentRepository = this@with.appComponent.contentRepositoryProvider.get()
                    releaseInteractor = this@with.appComponent.streamRepository.get()
                    tvPreviewHelper = this@with.appComponent.tvPreviewHelper.get()
                }
                // Takes the same streamRepository and tvPreviewHelper as the trackers, but reads
                // them through component.
                25 -> ChannelSwitchViewModel(
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    streamRepository = component.streamRepository.get(),
                    tvAnalyticsService = component.tvAnalyticsService.get(),
                    tvPreviewHelper = component.tvPreviewHelper.get()
                )
                26 -> HomeViewModel(
                    scheduleRepository = component.tvRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get(),
                    flowE = component.flowE.get(),
                    flowF = component.flowF.get(),
                    flowI = component.flowI.get()
                )
                27 -> WatchOnPhoneViewModel(
                    sessionRepository = component.authRepositoryProvider.get(),
                    sessionDataSource = component.profileRepositoryProvider.get()
                )
                else -> throw AssertionError(index)
            }
        }
    }
}
