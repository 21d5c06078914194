/*
 * Builds the activity-level dependency component that an activity's generatedComponent() returns,
 * and makes it the single object every activity injector interface casts to. It holds the app
 * component, the retained component and the activity. It passes the app component and itself to
 * each fragment-level ScreenComponent and view-level ModuleComponent it builds, so those child
 * components can read bindings from both levels. The two activity bindings are providers: binding
 * 0 is wrapped in DoubleCheck, so it is created once per component, while binding 1 is created
 * anew on every request.
 */
package app.di3

import android.app.Activity
import app.activity.PolicyActivityInjector
import app.browser.BrowserActivityInjector
import app.castlaunch.CastLaunchActivityInjector
import app.collectionscreen.CollectionActivityInjector
import app.customdialog.CustomDialogActivityInjector
import app.debugmenu.DebugMenuActivityInjector
import app.ekcontent.EkContentActivityInjector
import app.googlebilling.GoogleBillingActivityInjector
import app.launch.TvLaunchActivityInjector
import app.login.LoginActivityInjector
import app.main.MainActivityInjector
import app.onboarding.TvOnboardingActivityInjector
import app.packagescreen.TvPackageActivityInjector
import app.player.TvPlayerActivityInjector
import app.search.SearchActivityInjector
import app.watchonphone.WatchOnPhoneActivityInjector
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The activity component (Hilt's ActivityC), what an activity's generatedComponent() returns:
 * ActivityInjector reads the activity's members from it and from its appComponent.
 */
class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val activity: Activity,
) : dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
    PolicyActivityInjector, SearchActivityInjector, TvLaunchActivityInjector, WatchOnPhoneActivityInjector,
    LoginActivityInjector, BrowserActivityInjector, CastLaunchActivityInjector, CollectionActivityInjector,
    CustomDialogActivityInjector, DebugMenuActivityInjector, EkContentActivityInjector,
    GoogleBillingActivityInjector, MainActivityInjector, TvOnboardingActivityInjector,
    TvPackageActivityInjector, TvPlayerActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {

    /**
     * The activity's server label (activity binding 0), one per activity.
     */
    @JvmField
    val sessionProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 0, 0))

    /** The player views' PlaybackController (activity binding 1), a new one per view. */
    @JvmField
    val playbackControllerProvider: Provider<Any> = SwitchingProvider(appComponent, this, 1, 0)

    /**
     * The view-model factory of the activity's viewModels(): the view-model keys and a builder of
     * view-model components.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        ItemFactories.internalFactoryFactory(appComponent, retainedComponent)

    /**
     * Each call returns a fresh builder, so builders never share a fragment; fragment() must be
     * called before build().
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        // Stays null until fragment() stores the fragment the new ScreenComponent is built for.
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            // Returning the same builder lets the call chain fragment(f).build() work.
            return this
        }

        // Throws NullPointerException when build() runs before fragment(), because of the non-null
        // assertion.
        override fun build(): dagger.hilt.android.components.FragmentComponent =
            ScreenComponent(appComponent, this@ActivityComponent, fragment!!)
    }

    /**
     * Each call returns a fresh builder, the same as the fragment builder, but it builds a
     * ModuleComponent for a view.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        // Stays null until view() stores the view the new ModuleComponent is built for.
        var view: View? = null

        override fun view(view: View): ViewComponentBuilder {
            this.view = view
            return this
        }

        // Throws NullPointerException when build() runs before view(), because of the non-null
        // assertion.
        override fun build(): dagger.hilt.android.components.ViewComponent =
            ModuleComponent(appComponent, this@ActivityComponent, view!!)
    }
}
