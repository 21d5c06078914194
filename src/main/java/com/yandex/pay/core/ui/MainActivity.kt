/*
 * Hosts the payment bottom sheet: it wraps its base context in the configured locale, inflates a
 * layout whose content view must carry a BottomSheetBehavior inside a CoordinatorLayout, and opens
 * the sheet expanded. On a fresh start the PaymentRequest comes from the launching intent, and
 * after recreation it comes from saved state; either way it is kept on the view model as
 * sheetSession. Back presses and taps on the coordinator both go to the view model's
 * checkAndNavigate. Navigation runs through the view model's navigator holder, which gets this
 * activity's navigator in onResumeFragments and loses it in onPause.
 */
package com.yandex.pay.core.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.config.YandexPayLocale
import app.contracts.DownloadSession
import app.di2.ComponentHolder
import app.intents.PaywallIntent
import app.navigation.NavigatorHost
import app.navigator.BottomSheetNavigator
import app.parcel.PaymentRequest
import app.router.BottomSheetClickRouter
import app.utils.BottomSheetStateCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.pay.core.di.CoreComponent
import ui.binding.FragmentHostBinding
import ui.state.MainViewModel
import java.util.Locale

public class MainActivity : AppCompatActivity(), NavigatorHost {

    private lateinit var binding: FragmentHostBinding
    /**
     * Resolved on first use without synchronization, so it must only be read from the main thread;
     * the view model factory below is the first reader.
     */
    private val coreComponentLazy: Lazy<CoreComponent> = kotlin.lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { ComponentHolder.get() }
    )
    private val viewModel = viewModels<MainViewModel> { coreComponentLazy.value.viewModelFactory }
    private val router = BottomSheetClickRouter(this) { viewModel2.checkAndNavigate() }
    private val navigator = BottomSheetNavigator(this)

    public val viewModel2: MainViewModel
        get() = viewModel.value

    /**
     * The session must already exist when the activity attaches, or the locale wrapper throws.
     * Wrapping before super makes the activity's resources use the chosen locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapForTelnoTia())
    }

    /**
     * super is not called, so the default back handling does not finish the activity; the view
     * model decides what happens.
     */
    public override fun onBackPressed() {
        viewModel2.checkAndNavigate()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both casts fail with IllegalArgumentException if the layout stops placing the content
        // view as a bottom sheet inside a CoordinatorLayout.
        val coordinatorLayout = binding.content.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behaviour = coordinatorLayout.behavior as? BottomSheetBehavior<*>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.addBottomSheetCallback(BottomSheetStateCallback(this))

        binding.coordinator.setOnClickListener {
            viewModel2.checkAndNavigate()
        }

        // After recreation the request is read back from the bundle written in
        // onSaveInstanceState, and the default paywall intent is not dispatched again. Either
        // source must hold the parcel, since !! throws when it is missing.
        if (savedInstanceState != null) {
            viewModel2.sheetSession = savedInstanceState.getParcelable<PaymentRequest>(KEY_ORDER_DETAILS)!!
        } else {
            viewModel2.sheetSession = intent.getParcelableExtra<PaymentRequest>(KEY_ORDER_DETAILS)!!
            viewModel2.paymentStore.dispatch(PaywallIntent.Default)
        }
    }

    public override fun onPause() {
        super.onPause()
        // With no navigator attached, commands issued while paused are left for onResumeFragments
        // to replay.
        viewModel2.navigator.currentNavigator = null
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        val navigatorHolder = viewModel2.navigator
        navigatorHolder.currentNavigator = navigator
        // Replay commands queued while no navigator was attached
        navigatorHolder.pendingCommands.forEach { navigatorHolder.executeCommands(it) }
        // Cleared after the replay so the same commands do not run again on the next resume.
        navigatorHolder.pendingCommands.clear()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_ORDER_DETAILS, viewModel2.sheetSession)
    }

    /**
     * EN and RU also replace the process-wide default Locale, not only this activity's resources,
     * while SYSTEM returns the context unchanged.
     */
    private fun Context.wrapForTelnoTia(): Context {
        val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
        val language = core.componentsHolder().config.language
        return when (language) {
            YandexPayLocale.EN -> {
                val locale = Locale("en")
                Locale.setDefault(locale)
                val configuration = resources.configuration
                configuration.setLocale(locale)
                createConfigurationContext(configuration)
            }
            YandexPayLocale.RU -> {
                val locale = Locale("ru")
                Locale.setDefault(locale)
                val configuration = resources.configuration
                configuration.setLocale(locale)
                createConfigurationContext(configuration)
            }
            YandexPayLocale.SYSTEM -> this
        }
    }

    private companion object {
        /**
         * Used both as the intent extra key and as the saved-state key, so the launching intent
         * must carry the request under this name.
         */
        const val KEY_ORDER_DETAILS = "com.yandex.pay.OrderDetails"
    }
}
