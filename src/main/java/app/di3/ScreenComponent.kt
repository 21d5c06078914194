package app.di3

import app.login.phone.PhoneLoginFragment_GeneratedInjector
import app.verification.LoginVerifyFragment_GeneratedInjector
import prinotro.WatchOnPhoneFragment_GeneratedInjector
import androidx.fragment.app.Fragment
import app.home.blocks.TabScreenFragmentInjector
import app.leftmenu.MainPageInjector
import app.profilemenu.ProfileFragmentGeneratedInjector
import app.scheduling.BrowseFragmentInjector
import app.subscription.control.SubscriptionControlFragmentInjector
import app.tv.billing.CardsFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider

/**
 * The fragment component (Hilt's FragmentC), what a fragment's generatedComponent() returns: built
 * by the activity component for one fragment; the fragments' injectors read their members from it.
 */
class ScreenComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val fragment: Fragment,
) : FragmentComponent, GeneratedComponent,
    TabScreenFragmentInjector, MainPageInjector, ProfileFragmentGeneratedInjector, BrowseFragmentInjector,
    CardsFragmentInjector, SubscriptionControlFragmentInjector, PhoneLoginFragment_GeneratedInjector,
    LoginVerifyFragment_GeneratedInjector, WatchOnPhoneFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * A new ContextHolder over the activity on every get (the onboarding fragment's helper).
     */
    @JvmField
    val viewModelProvider: Provider<Any> = ContextBoundProvider(activityComponent, this)

    /**
     * The view-model factory of the fragment's viewModels(): the same keys and builder as its
     * activity's.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        ItemFactories.internalFactoryFactory(appComponent, activityComponent.retainedComponent)
}
