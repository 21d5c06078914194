/*
 * Hosts the subscription-control screen, a leanback grid bound through GridStatusBinding and
 * driven by the PaywallIntent view model. createStartJob collects view-model state and switches
 * between grid, progress indicator and message text, handing loaded subscriptions to the
 * TvListAdapter; createStopJob collects events and starts TvPackageActivity for each contentId.
 * Hilt wiring is done by hand: getContext, both onAttach overloads and onGetLayoutInflater go
 * through one lazily built context wrapper, and generatedComponent creates the
 * FragmentComponentManager once under a lock.
 */
package app.subscription.control

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import app.R
import dagger.hilt.android.flags.FragmentGetContextFix
import app.registry.ViewFactoryRegistry
import app.subscription.model.EmptyState
import app.subscription.model.ErrorState
import app.subscription.model.SubscriptionsLoaded
import app.tv.list.TvListAdapter
import device.ActivityViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.LifecycleBindingFragment
import ui.binding2.GridStatusBinding
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity

class SubscriptionControlFragment :
    LifecycleBindingFragment<GridStatusBinding>(SubscriptionControlInflater),
    GeneratedComponentManager<Any> {

    /**
     * Resolved through defaultViewModelProviderFactory below, so Hilt's fragment factory supplies
     * the instance.
     */
    private val viewModel: PaywallIntent by viewModels()

    // -------------------------------------------------------------------------
    // Hilt bookkeeping
    // -------------------------------------------------------------------------
    private var componentManager: ContextWrapper? = null
    /**
     * Holds the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper even
     * after the base context becomes null.
     */
    private var contextChecked = false
    /**
     * Shared by both onAttach overloads so the injection step runs at most once per instance.
     */
    private var injected = false
    /**
     * Volatile plus lock give double-checked creation, since generatedComponent reads this field
     * outside the lock.
     */
    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()

    /**
     * Callers get the component-aware wrapper, never the raw host context; null is returned only
     * while the base context is null and the fix flag is false.
     */
    override fun getContext(): Context? {
        val ctx = super.getContext()
        if (ctx != null || contextChecked) {
            ensureComponentManager()
            return componentManager
        }
        return null
    }

    /**
     * Wraps the base factory so viewModels() resolves through Hilt.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val lifecycleHooks get() = viewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preset once; ErrorState only toggles visibility, so this string is the message it shows.
        binding.text.setText(R.string.capture_failed)
        val cardSpacingDp = 10
        // 10 dp converted by dpToPx and truncated with toInt, used as the gap between cards.
        val cardSpacingPx = ActivityViewModelFactories.dpToPx(cardSpacingDp).toInt()

        binding.gridView.apply {
            // Both-edge alignment at a 50% offset centres the focused card except near the list
            // ends, where the edges stay pinned.
            windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
            windowAlignmentOffsetPercent = 50f
            setItemSpacing(cardSpacingPx)
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The adapter starts with one ViewFactoryRegistry item; loaded subscriptions arrive later
        // through setItems.
        val items = listOf(ViewFactoryRegistry(requireContext()))

        val adapter = TvListAdapter(items)

        binding.gridView.adapter = adapter

    }


    override fun onResume() {
        super.onResume()
        // Walks every child position, the child count included
        binding.gridView.apply {
            for (i in 0..childCount) {
                layoutManager?.getChildAt(i)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper must exist before getContext can return a non-null context.
        ensureComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as SubscriptionControlFragmentInjector)
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val old = componentManager
        // The wrapper is built once and tied to the first activity, so attaching to a different
        // activity fails here instead of reusing a stale component.
        Preconditions.checkState(
            old == null || FragmentComponentManager.findActivity(old) === context,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.",
        )
        ensureComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as SubscriptionControlFragmentInjector)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a context wrapping this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        binding.apply {
            for (i in 0..gridView.childCount) {
                gridView.layoutManager?.getChildAt(i)
            }
        }
        super.onPause()
    }

    override fun generatedComponent(): Any {
        // The unlocked check skips locking once the manager exists; the locked re-check stops two
        // threads from each building one.
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    private fun ensureComponentManager() {
        if (componentManager == null) {
            // Only the first call builds the wrapper, which is why onAttach(Activity) checks the
            // activity still matches.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Each state shows exactly one view: grid for SubscriptionsLoaded, progress for EmptyState,
     * text for ErrorState.
     */
    override fun createStartJob() =
        viewModel.state.onEach {
            binding.apply {
                when (it) {
                    is SubscriptionsLoaded -> {
                        progress.isVisible = false
                        text.isVisible = false
                        gridView.isVisible = true
                        // Focus is requested only when the adapter was empty before this update;
                        // posting defers it until after setItems below fills the grid.
                        if (gridView.adapter?.itemCount == 0) {
                            gridView.post {
                                binding.gridView.requestFocus()
                            }
                        }
                        (gridView.adapter as? TvListAdapter)?.setItems(it.subscriptions)
                    }

                    is EmptyState -> {
                        gridView.isVisible = false
                        text.isVisible = false
                        progress.isVisible = true
                    }

                    is ErrorState -> {
                        gridView.isVisible = false
                        progress.isVisible = false
                        text.isVisible = true
                    }
                }
            }


        }.launchIn(lifecycleScope)

    /**
     * Each event's contentId becomes a TvPackageActivity intent flagged isSubscriptionControl,
     * started from this fragment.
     */
    override fun createStopJob() =
        viewModel.events.onEach {
            val contentId = it.contentId
            val intent = TvPackageActivity.createIntent(
                requireContext(),
                contentId,
                isSubscriptionControl = true
            )
            startActivity(intent)
        }.launchIn(lifecycleScope)


}
