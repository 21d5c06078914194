/*
 * Opens one of three screens in the content holder, chosen by the intent action: a subscription
 * control screen, a pay-wall screen, or a per-package PaywallFragment built from the intent
 * extras. Hilt wiring matches the other activities. A lazily created component manager serves
 * injection, view-model creation and the saved-state holder, which onCreate reads and onDestroy
 * clears. createIntent builds the intents that reach the per-package branch. The fragment is
 * committed synchronously, so it is attached before onCreate returns.
 */
package tv.obteza.tv.presentation.packagescreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import base.ComponentBaseActivity
import app.navigation2.PaywallFragment
import app.binding.ContainerBindingInflater
import app.packages.PayWallFragment
import app.subscription.control.SubscriptionControlFragment
import tv.obteza.tv.R
import kotlin.jvm.Volatile

class TvPackageActivity : ComponentBaseActivity(ContainerBindingInflater), GeneratedComponentManager<Any> {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener {
            // builds the activity component once a context is available
            if (!injected) {
                // The flag keeps generatedComponent() to one call per instance even if the listener fires again.
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Delegates to the shared manager, so injection and later calls use the same component.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Checked once without the lock and again inside it; together with the volatile field, a
     * caller arriving after another thread finished sees the stored manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * The platform onCreate runs here, so onCreate calls this first. The holder is taken only when
     * the application is a Hilt component manager, and receives default creation extras if
     * invalid.
     */
    fun initOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        // The fragment is chosen only on a first launch; a recreated activity keeps the fragment
        // the fragment manager restored.
        if (savedInstanceState == null) {
            val fragment: Fragment = when (intent.action) {
                "ACTION_SUBSCRIPTION_CONTROL" -> SubscriptionControlFragment()
                "ACTION_PAY_WALL" -> PayWallFragment()
                else -> {
                    // getInt returns 0 when the key is absent, so the throw happens only when the
                    // intent has no extras at all. Example: createIntent(context, 7, isPayWall =
                    // true) has no action, lands here, and yields ARG_PACKAGE_ID 7,
                    // ARG_IS_PAY_WALL true and the other three flags false.
                    val packageId = intent?.extras?.getInt("EXTRA_PACKAGE_ID") ?: throw IllegalArgumentException("package == null")
                    val isPaywall = intent?.extras?.getBoolean("EXTRA_IS_PAY_WALL") ?: false
                    val isShowButtons = intent?.extras?.getBoolean("EXTRA_IS_SHOW_BUTTONS") ?: false
                    val isSubscriptionControl = intent?.extras?.getBoolean("EXTRA_IS_SUBSCRIPTION_CONTROL") ?: false
                    val isContract = intent?.extras?.getBoolean("EXTRA_IS_CONTRACT") ?: false
                    PaywallFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_PACKAGE_ID", packageId)
                            putBoolean("ARG_IS_PAY_WALL", isPaywall)
                            putBoolean("ARG_IS_SHOW_BUTTONS", isShowButtons)
                            putBoolean("ARG_IS_SUBSCRIPTION_CONTROL", isSubscriptionControl)
                            putBoolean("ARG_IS_CONTRACT", isContract)
                        }
                    }
                }
            }
            // commitNow applies the replace before returning, so the fragment is already in the
            // container when onCreate ends.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_holder, fragment, null)
                .commitNow()
        }
    }

    /**
     * createIntent sets no action, so its intents never match the two action cases and always take
     * the per-package branch.
     */
    companion object {
        /**
         * The package screen for one package; each flag goes to the extra that onCreate copies to
         * the fragment's argument of the same name.
         */
        fun createIntent(
            context: Context,
            packageId: Int,
            isPayWall: Boolean = false,
            isShowButtons: Boolean = false,
            isSubscriptionControl: Boolean = false,
            isContract: Boolean = false,
        ): Intent = Intent(context, TvPackageActivity::class.java)
            .putExtra("EXTRA_PACKAGE_ID", packageId)
            .putExtra("EXTRA_IS_PAY_WALL", isPayWall)
            .putExtra("EXTRA_IS_SHOW_BUTTONS", isShowButtons)
            .putExtra("EXTRA_IS_SUBSCRIPTION_CONTROL", isSubscriptionControl)
            .putExtra("EXTRA_IS_CONTRACT", isContract)
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        // Skipped when initOnCreate stored no holder because the application is not a component
        // manager.
        if (holder != null) {
            holder.clear()
        }
    }
}
