/*
 * Runs card payment flows chosen by the intent action: card management, buying, unsubscribing,
 * resubscribing or buying a package. Each flow either shows a fragment at once or launches a
 * loader in lifecycleScope. Like the other hosts, it keeps a lazily built component manager and
 * state holder. It also fills three repositories from the app component once the context is
 * available. Flows end through finishWithStatus, which sets the result code and error extra and
 * finishes with no animation. Pressing back on an empty back stack counts as a cancel.
 */
package tv.obteza.tv.service.billing.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.ComponentBaseActivity
import billing.BillingStatus
import cardpayment.billingBindingInflater
import cardpayment.loadGoodsAndOpenScreen
import cardpayment.loadGoodsForPackage
import cardpayment.loadPackageAndOpenScreen
import app.tv.billing.CardsFragment2
import app.payment.CheckoutFragment
import ui.payment.confirm.ConfirmBuyFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.di3.ActivityComponent
import app.content.BillingRepository
import app.content.ContentRepository
import app.content.PackageRepository
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import tv.obteza.tv.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class TvCardPaymentActivity : ComponentBaseActivity(billingBindingInflater), GeneratedComponentManager<Any> {

    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    lateinit var contentRepository: ContentRepository

    lateinit var billingRepository: BillingRepository

    lateinit var packageRepository: PackageRepository

    val componentManagerLock = Any()

    /**
     * Guards the listener below so the repositories are assigned once per instance, even if the
     * context becomes available again.
     */
    var injected = false

    init {
        // The base activity injects the common members; card payment adds three, all from the
        // app's component, once per instance.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The activity component is cast to ActivityComponent to reach its app component.
                // The three repositories are then taken from that component's providers.
                val appComponent = (generatedComponent() as ActivityComponent).appComponent
                contentRepository = appComponent.contentRepositoryProvider.get() as ContentRepository
                billingRepository = appComponent.billingRepositoryProvider.get() as BillingRepository
                packageRepository = appComponent.packageRepositoryProvider.get() as PackageRepository
            }
        }
    }

    override fun generatedComponent(): Any = getOrCreateComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Maps the status to a result code. OK gives RESULT_OK (-1) and CANCELED gives
     * RESULT_CANCELED (0). ERROR gives 2, which differs from both. The throwable, which may be
     * null, is attached under BILLING_RESULT_ERROR.
     */
    fun finishWithStatus(status: BillingStatus, e: Throwable?) {
        setResult(
            when (status) {
                BillingStatus.OK -> Activity.RESULT_OK
                BillingStatus.CANCELED -> Activity.RESULT_CANCELED
                BillingStatus.ERROR -> 2
            },
            Intent().putExtra("BILLING_RESULT_ERROR", e)
        )
        finish()
        // Applied right after finish so that no exit animation plays. For example, a cancel from
        // back press closes instantly with result 0.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
    }

    /** A flow that fails ends the payment with ERROR, handing the error to the caller. */
    fun showError(e: Throwable) {
        finishWithStatus(BillingStatus.ERROR, e)
    }

    fun getOrCreateComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getOrCreateComponentManager().savedStateHandleHolder
            stateHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Replaces without adding to the back stack, so the current screen is discarded and back
     * cannot return to it.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.root_container, fragment)
        }
    }

    /**
     * The saved card's confirmation goes over the checkout of the same goods, which its "Another
     * card" pops back to.
     */
    fun showConfirmation(fragment: ConfirmBuyFragment) {
        // Bundle(fragment.arguments) gives the checkout its own copy of the confirmation's
        // arguments. Because the first replace is not on the back stack and the second is, back
        // from the confirmation pops to the checkout.
        showFragment(CheckoutFragment().apply { arguments = Bundle(fragment.arguments) })
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.root_container, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Toggles the progress indicator shown while a flow loads its data: the progress bar of the
     * ProgressBinding layout (its id 2131428123).
     */
    fun setProgressVisible(visible: Boolean) {
        // Both !! throw unless the binding is set and its root contains that view. The view is
        // shown or hidden without being laid out again.
        binding!!.root.findViewById<View>(2131428123)!!.isVisible = visible
    }

    override fun onBackPressed() {
        // For example, with one entry left from showConfirmation, back pops to the checkout. With
        // zero entries the payment ends as CANCELED with no error.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finishWithStatus(BillingStatus.CANCELED, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)

        // A restored activity keeps its fragments, so no flow is started again.
        if (savedInstanceState == null) {
            // The progress indicator stays on for the loading actions. Cards management turns it
            // off at once, and an action matching no branch leaves it on with no fragment shown.
            setProgressVisible(true)

            when (intent?.action) {
                "ACTION_CARDS_MANAGEMENT" -> {
                    setProgressVisible(false)
                    showFragment(CardsFragment2())
                }
                "ACTION_BUY_EK" -> {
                    // Loaders run in lifecycleScope, so they are cancelled if the activity is
                    // destroyed before they finish.
                    lifecycleScope.launch { loadGoodsAndOpenScreen() }
                }
                "ACTION_UNSUBSCRIBE_PACKAGE" -> {
                    lifecycleScope.launch { loadGoodsForPackage() }
                }
                "ACTION_RESUBSCRIBE_PACKAGE" -> {
                    // Resubscribing uses the same package loader as unsubscribing, but passes a
                    // GoodsFragment to it.
                    lifecycleScope.launch { loadGoodsForPackage(app.billing2.GoodsFragment()) }
                }
                "ACTION_BUY_PACKAGE" -> {
                    lifecycleScope.launch { loadPackageAndOpenScreen() }
                }
            }
        }
    }

    override fun onDestroy() {
        // The holder is cleared after the base teardown. It stays null when the application was
        // not a component manager.
        super.onDestroy()
        stateHolder?.clear()
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
