/*
 * Creates objects on demand for a dependency graph. Each SwitchingProvider is fixed to a holder
 * and two integers, and get runs a two-level when that chooses a constructor and fills its
 * arguments from providers. Bindings under providerId 0 need an ActivityComponent holder, and all
 * other ids need an ItemFactories holder. Each get call builds a new instance. Many bindings read
 * the same flow providers, such as flowA, flowE and flowI, so whether they see the same events
 * depends on what those providers return.
 */
package app.di3

import analytics.AnalyticsManager
import analytics.TvAnalyticsService
import app.auth.DataCoordinator
import app.auth.SessionRefresher
import app.auth.StreamRepository
import app.callbacks.CallbackPlaybackTracker
import app.content.ActorsRepository
import app.content.AppConfigRepository
import app.content.AppSettings
import app.content.BillingRepository
import app.content.ContentRepository
import app.content.ContentStore
import app.content.NetworkRepository
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.RemoteStore
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.content.SessionRepository
import app.focus.TvSeasonItem
import app.leftmenu2.LeftMenuItemsBuilder
import app.model.EkInfo
import app.model.TvStream
import app.player.PlayerViewModel as ChannelSwitchViewModel
import app.tv.ui.TvRowItem
import app.user.DeleteUserHelper
import dagger.internal.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import player.PlaybackController
import app.tv.home.HomeViewModel
import app.ui.StatusBarHelper as NetworkSettingsViewModel
import app.debugmenu.DebugMenuViewModel
import app.auth2.AuthViewModel
import app.login.phone.PhoneViewModel
import app.verification.SmsVerificationViewModel
import app.feed.ContentFeedViewModel
import app.home.blocks.HomeBlocksViewModel
import app.seasons.ContentViewModel
import app.content2.ContentViewModel as CatalogViewModel
import subscriptions.PackageListViewModel
import app.packages.PackageListViewModel as PackageOffersViewModel
import app.navigation2.PurchaseViewModel as PackageDetailsViewModel
import app.billing2.PurchaseViewModel
import app.billing.PurchaseViewModel as PurchaseResultViewModel
import app.subscription.control.PaywallIntent as SubscriptionControlViewModel
import billing2.PurchaseService
import app.leftmenu.LeftMenuViewModel
import app.profilemenu.ProfileMenuViewModel
import app.scheduling.SearchViewModel
import app.payment.PaymentViewModel
import ui.payment.confirm.ConfirmBuyViewModel
import app.billing.card.PlayerViewModel as CardPaymentViewModel
import app.tv.billing.TvPurchaseViewModel
import app.playback2.DefaultPlaybackTracker
import launch.LaunchViewModel
import prinotro.WatchOnPhoneViewModel

/**
 * The holder is typed Any and cast only inside get, so a holder of the wrong type is not caught at
 * construction; it fails with ClassCastException on the first get. For example, providerId 0 with
 * index 1 needs an ActivityComponent and yields a PlaybackController.
 */
class SwitchingProvider(
    val component: AppComponent,
    val holder: Any,
    val index: Int,
    val providerId: Int,
) : Provider<Any> {

    // providerId selects the owning component, index the binding within it
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (providerId) {
        // Only providerId 0 takes this branch, and it has two bindings; any other index throws
        // AssertionError carrying that index.
        0 -> with(holder as ActivityComponent) {
            when (index) {
                0 -> {
                    // Index 0 builds NetworkSettingsViewModel from the network and settings
                    // repository providers; each result is cast to its concrete type, so a
                    // provider of another type fails here.
                    NetworkSettingsViewModel(
                        networkRepository = component.networkRepositoryProvider.get() as NetworkRepository,
                        appConfigRepository = component.settingsRepositoryProvider.get() as AppConfigRepository
                    )
                }
                1 -> {
                    // Index 1 passes four helper providers without casts and uses the holder's
                    // activity as context, so this binding only works with an ActivityComponent
                    // holder.
                    PlaybackController(
                        releaseRepository = component.releaseRepositoryProvider.get(),
                        exoPlayerDataHelper = component.exoPlayerDataHelper.get(),
                        exoPlayerHelper = component.playerHelper.get(),
                        vigoBootstrapBuilder = component.appInitializer.get(),
                        context = this.activity
                    )
                }
                else -> throw AssertionError(index)
            }
        }
        else -> with(holder as ItemFactories) {
            // Every providerId other than 0, including negative ones, reaches this branch, so ids
            // 1 and 7 resolve to the same binding. Index selects one of 28 bindings, 0 through 27;
            // any other value throws AssertionError with that index.
            when (index) {
                // The casts to Flow<*> check only that each value is a Flow, because type
                // arguments are erased at runtime.
                0 -> ContentFeedViewModel(
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    actorsRepository = component.actorsRepositoryProvider.get() as ActorsRepository,
                    recBlockRepository = component.recBlockRepositoryProvider.get() as RemoteStore,
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    contentRepository = component.contentRepositoryProvider.get() as ContentRepository,
                    tvEkHorizontalSelectedFlow = component.flowA.get() as Flow<*>,
                    tvEkHorizontalClickedFlow = component.flowB.get() as Flow<*>,
                    tvTvHorizontalSelectedFlow = component.flowE.get() as Flow<*>,
                    tvTvHorizontalClickedFlow = component.flowF.get() as Flow<*>
                )
                // Index 1 takes flowA through flowI cast to MutableSharedFlow<Any>. At runtime
                // only the MutableSharedFlow type is checked and the Any argument is not, which
                // the UNCHECKED_CAST suppression covers. A provider that returns a read-only Flow
                // would pass at index 0 but fail here.
                1 -> HomeBlocksViewModel(
                    recBlockRepository = component.recBlockRepositoryProvider.get() as RemoteStore,
                    actorsRepository = component.actorsRepositoryProvider.get() as ActorsRepository,
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    contentRepository = component.contentRepositoryProvider.get() as ContentRepository,
                    tvEkHorizontalSelectedFlow = component.flowA.get() as MutableSharedFlow<Any>,
                    tvEkHorizontalClickedFlow = component.flowB.get() as MutableSharedFlow<Any>,
                    tvEkHorizontalContinueSelectedFlow = component.flowC.get() as MutableSharedFlow<Any>,
                    tvEkHorizontalContinueClickedFlow = component.flowD.get() as MutableSharedFlow<Any>,
                    tvTvHorizontalSelectedFlow = component.flowE.get() as MutableSharedFlow<Any>,
                    tvTvHorizontalClickedFlow = component.flowF.get() as MutableSharedFlow<Any>,
                    tvCollectionSelectedFlow = component.flowG.get() as MutableSharedFlow<Any>,
                    tvCollectionClickedFlow = component.flowH.get() as MutableSharedFlow<Any>,
                    leftMenuOpenFlow = component.flowI.get() as MutableSharedFlow<Any>
                )
                // The rateApp repository provider is passed as preferencesStore, cast using its
                // full package name.
                2 -> DebugMenuViewModel(
                    appConfigRepository = component.settingsRepositoryProvider.get() as AppConfigRepository,
                    sessionDataSource = component.profileRepositoryProvider.get() as SessionDataSource,
                    networkRepository = component.networkRepositoryProvider.get() as NetworkRepository,
                    preferencesStore = component.rateAppRepositoryProvider.get() as app.content.RateAppRepository
                )
                // Index 3 is the only reader of flowJ. It shares flowK and the actors interactor,
                // cast to SessionRefresher, with CallbackPlaybackTracker at index 23.
                3 -> ContentViewModel(
                    contentRepository = component.contentRepositoryProvider.get() as ContentRepository,
                    contentInteractor = component.actorsInteractorProvider.get() as SessionRefresher,
                    recBlockRepository = component.recBlockRepositoryProvider.get() as RemoteStore,
                    tvSeasonClickedFlow = component.flowJ.get() as MutableSharedFlow<TvSeasonItem>,
                    tvEpisodeClickedFlow = component.flowK.get() as MutableSharedFlow<Any>
                )
                // Index 4 yields PurchaseService, not a view model, built from the billing and
                // package repositories.
                4 -> PurchaseService(
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository,
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository
                )
                // Indexes 5 and 7 both take the auth repository and the session interactor; only
                // index 5 also takes the global settings.
                5 -> AuthViewModel(
                    globalRepository = component.globalRepositoryProvider.get() as AppSettings,
                    authRepository = component.authRepositoryProvider.get() as SessionRepository,
                    authInteractor = component.sessionInteractorProvider.get() as DataCoordinator
                )
                6 -> PhoneViewModel(
                    authRepository = component.authRepositoryProvider.get() as SessionRepository
                )
                7 -> SmsVerificationViewModel(
                    authRepository = component.authRepositoryProvider.get() as SessionRepository,
                    authInteractor = component.sessionInteractorProvider.get() as DataCoordinator
                )
                // flowL and flowM are read only here. flowI is accepted as any Flow here, while
                // indexes 1, 9, 13 and 26 cast the same provider to MutableSharedFlow.
                8 -> LeftMenuViewModel(
                    leftMenuHelper = component.leftMenuItemsBuilder.get() as LeftMenuItemsBuilder,
                    tvMenuItemClickedFlow = component.flowL.get() as Flow<tvmenu.TvMenuItem>,
                    leftMenuClosedFlow = component.flowM.get() as Flow<*>,
                    leftMenuOpenFlow = component.flowI.get() as Flow<*>
                )
                // Index 9 is the only binding given the DeleteUserHelper provider and flowO. It
                // casts flowI to MutableSharedFlow<Unit>, while index 1 casts it to
                // MutableSharedFlow<Any>; both casts pass because the type argument is never
                // checked.
                9 -> ProfileMenuViewModel(
                    globalRepository = component.globalRepositoryProvider.get() as AppSettings,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    settingsRepository = component.settingsRepositoryProvider.get() as AppConfigRepository,
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    tvProfileClickedFlow = component.flowO.get() as MutableSharedFlow<profile.TvProfileItem>,
                    leftMenuOpenFlow = component.flowI.get() as MutableSharedFlow<Unit>,
                    deleteUserHelper = component.deleteUserHelperProvider.get() as DeleteUserHelper
                )
                // contentStoreProvider, passed as searchRepository, and flowP are read only here.
                // flowA and flowB are cast with EkInfo and flowE and flowF with TvStream, even
                // though other bindings cast the same providers with other type arguments.
                10 -> SearchViewModel(
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    searchRepository = component.contentStoreProvider.get() as ContentStore,
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    contentRepository = component.contentRepositoryProvider.get() as ContentRepository,
                    actorsRepository = component.actorsRepositoryProvider.get() as ActorsRepository,
                    tvSearchLetterClickedFlow = component.flowP.get() as MutableSharedFlow<String>,
                    tvEkHorizontalSelectedFlow = component.flowA.get() as MutableSharedFlow<EkInfo>,
                    tvEkHorizontalClickedFlow = component.flowB.get() as MutableSharedFlow<EkInfo>,
                    tvTvHorizontalSelectedFlow = component.flowE.get() as MutableSharedFlow<TvStream>,
                    tvTvHorizontalClickedFlow = component.flowF.get() as MutableSharedFlow<TvStream>
                )
                // CatalogViewModel is an import alias for app.content2.ContentViewModel, a
                // different class from the app.seasons one at index 3; only flowF is cast to
                // Flow<TvRowItem>.
                11 -> CatalogViewModel(
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    actorsRepository = component.actorsRepositoryProvider.get() as ActorsRepository,
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    contentRepository = component.contentRepositoryProvider.get() as ContentRepository,
                    tvEkHorizontalSelectedFlow = component.flowA.get() as Flow<Any?>,
                    tvEkHorizontalClickedFlow = component.flowB.get() as Flow<Any?>,
                    tvTvHorizontalSelectedFlow = component.flowE.get() as Flow<Any?>,
                    tvTvHorizontalClickedFlow = component.flowF.get() as Flow<TvRowItem>
                )
                // Index 12 constructs PaywallIntent through the SubscriptionControlViewModel
                // alias, with flowN as its package-click flow.
                12 -> SubscriptionControlViewModel(
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository,
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    tvPackageClickedFlow = component.flowN.get() as Flow<*>
                )
                // Index 13 is subscriptions.PackageListViewModel, a different class from
                // PackageOffersViewModel at index 22; it adds flowI to the inputs that index 12
                // takes.
                13 -> PackageListViewModel(
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository,
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    tvPackageClickedFlow = component.flowN.get() as Flow<Any?>,
                    leftMenuOpenFlow = component.flowI.get() as MutableSharedFlow<Unit>
                )
                // Index 14 pairs the policy and billing repositories.
                14 -> PaymentViewModel(
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository
                )
                // Indexes 15, 17, 18 and 19 each take only the billing repository; here the
                // parameter is named repository.
                15 -> PurchaseViewModel(
                    repository = component.billingRepositoryProvider.get() as BillingRepository
                )
                // flowQ is read only at this index.
                16 -> TvPurchaseViewModel(
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository,
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository,
                    tvCardItemClickedFlow = component.flowQ.get() as Flow<Any>
                )
                17 -> ConfirmBuyViewModel(
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository
                )
                // PurchaseResultViewModel aliases app.billing.PurchaseViewModel, a separate class
                // from the billing2 one at index 15.
                18 -> PurchaseResultViewModel(
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository
                )
                // CardPaymentViewModel aliases app.billing.card.PlayerViewModel, which is not the
                // player view model built at index 25.
                19 -> CardPaymentViewModel(
                    billingRepository = component.billingRepositoryProvider.get() as BillingRepository
                )
                // Index 20 combines session, policy, auth, interactor and package inputs, and it
                // is the only binding given the analytics manager.
                20 -> LaunchViewModel(
                    sessionDataSource = component.profileRepositoryProvider.get() as SessionDataSource,
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    sessionRepository = component.authRepositoryProvider.get() as SessionRepository,
                    dataCoordinator = component.sessionInteractorProvider.get() as DataCoordinator,
                    analyticsManager = component.analyticsManager.get() as AnalyticsManager,
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository
                )
                // PackageDetailsViewModel aliases app.navigation2.PurchaseViewModel.
                21 -> PackageDetailsViewModel(
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository
                )
                // Indexes 12, 13 and 22 all read flowN as their package-click flow.
                22 -> PackageOffersViewModel(
                    globalRepository = component.globalRepositoryProvider.get() as AppSettings,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    policyRepository = component.policyRepositoryProvider.get() as PolicyRepository,
                    packageRepository = component.packageRepositoryProvider.get() as PackageRepository,
                    tvPackageClickedFlow = component.flowN.get() as Flow<Any?>
                )
                // The constructor receives flowK and the actors interactor, and apply then assigns
                // three more properties after construction. Inside apply, this is the tracker, so
                // this@with is needed to reach the ItemFactories holder.
                23 -> CallbackPlaybackTracker(
                    component.flowK.get() as MutableSharedFlow<Any>,
                    component.actorsInteractorProvider.get() as SessionRefresher
                ).apply {
                    // These values come from the holder's appComponent; tvPreviewHelper is
                    // assigned without a cast.
                    contentRepository = this@with.appComponent.contentRepositoryProvider.get() as ContentRepository
                    releaseInteractor = this@with.appComponent.releaseInteractorProvider.get() as StreamRepository
                    tvPreviewHelper = this@with.appComponent.tvPreviewHelper.get()
                }
                // Index 24 uses a no-argument constructor and then gets the same three properties
                // as index 23, from the same source.
                24 -> DefaultPlaybackTracker().apply {
                    contentRepository = this@with.appComponent.contentRepositoryProvider.get() as ContentRepository
                    releaseInteractor = this@with.appComponent.releaseInteractorProvider.get() as StreamRepository
                    tvPreviewHelper = this@with.appComponent.tvPreviewHelper.get()
                }
                // Takes the same stream repository and tvPreviewHelper as the trackers, but reads
                // them through component.
                25 -> ChannelSwitchViewModel(
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    releaseInteractor = component.releaseInteractorProvider.get() as StreamRepository,
                    tvAnalyticsService = component.tvAnalyticsService.get() as TvAnalyticsService,
                    tvPreviewHelper = component.tvPreviewHelper.get()
                )
                // flowE and flowF are cast with TvRowItem here and with TvStream at index 10; both
                // casts succeed because only MutableSharedFlow is checked.
                26 -> HomeViewModel(
                    tvRepository = component.tvRepositoryProvider.get() as ScheduleRepository,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource,
                    tvTvHorizontalSelectedFlow = component.flowE.get() as MutableSharedFlow<TvRowItem>,
                    tvTvHorizontalClickedFlow = component.flowF.get() as MutableSharedFlow<TvRowItem>,
                    leftMenuOpenFlow = component.flowI.get() as MutableSharedFlow<Unit>
                )
                // Index 27 is the last valid index in this branch and takes the auth and profile
                // repositories.
                27 -> WatchOnPhoneViewModel(
                    authRepository = component.authRepositoryProvider.get() as SessionRepository,
                    profileRepository = component.profileRepositoryProvider.get() as SessionDataSource
                )
                else -> throw AssertionError(index)
            }
        }
    }
}
