/*
 * Builds, for each view model that Hilt's factory creates, a view-model component, and supplies
 * that factory with its keys. getHiltViewModelMap pairs each class in VIEW_MODELS with a
 * SwitchingProvider whose index is the class's position in the list and whose providerId is 1.
 * viewModelKeys derives its key set from the same list, so the map and the keys cannot disagree.
 * The Builder must receive a SavedStateHandle and a ViewModelLifecycle before build(), and
 * internalFactoryFactory pairs the keys with a fresh Builder over the app and retained components.
 * Reordering VIEW_MODELS changes which binding each class gets.
 */
package app.di3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.AuthViewModel
import app.callbacks.CallbackPlaybackTracker
import app.debugmenu.DebugMenuViewModel
import app.feed.ContentFeedViewModel
import app.home.blocks.HomeBlocksViewModel
import app.leftmenu.LeftMenuViewModel
import app.login.phone.PhoneViewModel
import app.payment.PaymentViewModel
import app.playback2.DefaultPlaybackTracker
import app.profilemenu.ProfileMenuViewModel
import app.scheduling.SearchViewModel
import app.tv.billing.TvPurchaseViewModel
import app.tv.home.HomeViewModel
import app.verification.SmsVerificationViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import javax.inject.Provider
import launch.LaunchViewModel
import prinotro.WatchOnPhoneViewModel
import ui.payment.confirm.ConfirmBuyViewModel
import app.billing.card.PlayerViewModel as CardPaymentViewModel
import app.billing.PurchaseViewModel as PurchaseResultViewModel
import app.billing2.PurchaseViewModel
import app.content2.ContentViewModel as CatalogViewModel
import app.navigation2.PurchaseViewModel as PackageDetailsViewModel
import app.packages.PackageListViewModel as PackageOffersViewModel
import app.player.PlayerViewModel as ChannelSwitchViewModel
import app.seasons.ContentViewModel
import app.subscription.control.PaywallIntent as SubscriptionControlViewModel
import billing2.PurchaseService
import subscriptions.PackageListViewModel

/**
 * The view-model component (Hilt's ViewModelC): one per view model that Hilt's factory creates,
 * built by its Builder from the activity's InternalFactoryFactory. Its view-model map holds one
 * SwitchingProvider per binding (providerId 1, index as in SwitchingProvider), keyed by the class
 * that the fragments and activities ask viewModels() for.
 */
class ItemFactories(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Creates a new SwitchingProvider on every call and, unlike AppComponent's fields, does not
     * wrap it in DoubleCheck. The cast only widens its type to Provider<ViewModel> for the map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun provider(index: Int): Provider<ViewModel> =
        SwitchingProvider(appComponent, this, index, 1) as Provider<ViewModel>

    /**
     * Rebuilt on every call from VIEW_MODELS, with the list position as the index. For example,
     * LeftMenuViewModel is at position 8, so its entry is provider(8), meaning
     * SwitchingProvider(appComponent, this, 8, 1).
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        val map = MapBuilder.newMapBuilder<Class<*>, Provider<ViewModel>>(VIEW_MODELS.size)
        VIEW_MODELS.forEachIndexed { index, type -> map.put(type, provider(index)) }
        return map.build()
    }

    /**
     * Empty because no assisted view-model factories are bound in this component.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Hilt's ViewModelCBuilder: the factory hands it the view model's SavedStateHandle and
     * lifecycle, then builds the component.
     */
    class Builder(
        @JvmField val appComponent: AppComponent,
        @JvmField val retainedComponent: RetainedComponent,
    ) : ViewModelComponentBuilder {
        // Both fields stay null until the factory calls the matching setter. build() rejects the
        // builder if either is still null.
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        // checkNotNull throws on a null handle immediately, so a bad value fails here rather than
        // later inside a view model.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = Preconditions.checkNotNull(handle)
            return this
        }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle)
            return this
        }

        // checkBuilderRequirement throws IllegalStateException naming the missing type when a
        // setter was skipped. Because those checks come first, the two !! operators below cannot
        // throw.
        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement<SavedStateHandle>(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement<ViewModelLifecycle>(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ItemFactories(appComponent, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
        }
    }

    companion object {
        /**
         * The class each binding of SwitchingProvider builds, at its index (0 to 27).
         */
        @JvmField
        val VIEW_MODELS: List<Class<*>> = listOf(
            ContentFeedViewModel::class.java,
            HomeBlocksViewModel::class.java,
            DebugMenuViewModel::class.java,
            ContentViewModel::class.java,
            PurchaseService::class.java,
            AuthViewModel::class.java,
            PhoneViewModel::class.java,
            SmsVerificationViewModel::class.java,
            LeftMenuViewModel::class.java,
            ProfileMenuViewModel::class.java,
            SearchViewModel::class.java,
            CatalogViewModel::class.java,
            SubscriptionControlViewModel::class.java,
            PackageListViewModel::class.java,
            PaymentViewModel::class.java,
            PurchaseViewModel::class.java,
            TvPurchaseViewModel::class.java,
            ConfirmBuyViewModel::class.java,
            PurchaseResultViewModel::class.java,
            CardPaymentViewModel::class.java,
            LaunchViewModel::class.java,
            PackageDetailsViewModel::class.java,
            PackageOffersViewModel::class.java,
            CallbackPlaybackTracker::class.java,
            DefaultPlaybackTracker::class.java,
            ChannelSwitchViewModel::class.java,
            HomeViewModel::class.java,
            WatchOnPhoneViewModel::class.java,
        )

        /**
         * The key set that Hilt's factory checks before it builds a view model through this
         * component (any other class goes to the activity's or fragment's default factory).
         */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> {
            // Sized and filled from the same VIEW_MODELS list as the provider map. Each key maps
            // to true, and Hilt's factory reads only the key set.
            val keys = MapBuilder.newMapBuilder<Class<*>, Boolean>(VIEW_MODELS.size)
            VIEW_MODELS.forEach { keys.put(it, true) }
            return keys.build()
        }

        /**
         * What an activity or fragment component answers to Hilt's
         * getHiltInternalFactoryFactory(): the key set and a new view-model component builder.
         */
        @JvmStatic
        fun internalFactoryFactory(
            appComponent: AppComponent,
            retainedComponent: RetainedComponent,
        ): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys(), Builder(appComponent, retainedComponent)
            )
    }
}
