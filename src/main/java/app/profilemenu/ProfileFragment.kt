/*
 * Shows the profile menu for a TV screen and carries the Hilt component plumbing for the fragment.
 * createStartJob turns the view model's state flow into the grid, progress or empty view.
 * createStopJob turns its event flow into activity starts or confirmation dialogs. The two dialog
 * launchers send their results to ActivityResultHandler, which works on the same view model
 * through lifecycleHooks. The component manager is created lazily under a lock, and the context
 * wrapper is built on the first attach and reused by getContext and injection.
 */
package app.profilemenu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import app.focus.isLeftAtFirstColumn
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.contracts.IntentContract
import app.registry.ViewFactoryRegistry
import app.tv.dialog.TvCustomDialogData
import app.tv.list.TvListAdapter
import billing.YooKassa
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import purchase.ConnectedCardsAction
import purchase.DebugMenuAction
import purchase.DeleteProfileAction
import purchase.InitialMenuState
import purchase.LoginAction
import purchase.LogoutAction
import purchase.PolicyAction
import purchase.PurchaseRequest
import purchase.ResetStateAction
import purchase.ShowMenuAction
import purchase.SubscriptionAction
import tv.obteza.tv.R
import tv.obteza.tv.databinding.FragmentProfileBinding
import tv.obteza.tv.presentation.debugmenu.DebugMenuActivity
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.login.LoginActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.presentation.policy.PolicyActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import ui.base.LifecycleBindingFragment

class ProfileFragment : LifecycleBindingFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate),
    GeneratedComponentManager<Any> {
    /**
     * Built once by ensureComponent from the base context and returned by getContext from then on.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * When true, getContext returns the stored wrapper even after the base context has gone null.
     */
    private var contextFlag = false
    /**
     * Volatile together with componentLock for the double-checked creation in generatedComponent.
     */
    @Volatile
    private var component: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Shared by both onAttach overloads so the component lookup runs once per fragment instance.
     */
    private var injected = false
    private val viewModel: ProfileMenuViewModel by viewModels()
    /**
     * Registered while the fragment is being constructed, since result launchers must be
     * registered before the fragment is created; mode 0 is the logout confirmation.
     */
    private val primaryLauncher: ActivityResultLauncher<Any> = registerForActivityResult(IntentContract(4), ActivityResultHandler(this, 0))
    /**
     * Mode 1 is the delete-profile confirmation, handled by the cleanup branch of
     * ActivityResultHandler.
     */
    private val secondaryLauncher: ActivityResultLauncher<Any> = registerForActivityResult(IntentContract(4), ActivityResultHandler(this, 1))

    /**
     * The outer check skips the lock once the manager exists; the inner check stops two threads
     * that both saw null from creating two managers.
     */
    override fun generatedComponent(): Any? {
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = FragmentComponentManager(this)
                }
            }
        }
        return this.component!!.generatedComponent()
    }

    /**
     * When the base context is null and contextFlag is false this returns null; otherwise it
     * returns the stored wrapper, building it first if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextFlag) {
            return null
        }
        ensureComponent()
        return this.componentContext
    }

    /**
     * Wraps the default factory so that viewModels() resolves ProfileMenuViewModel through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    /**
     * Each event from eventsFlow is matched by equality, and each branch opens a dialog or starts
     * an activity; any other value throws NoWhenBranchMatchedException in the collector, so a new
     * action needs its own branch.
     */
    override fun createStopJob(): Job {
        return lifecycleHooks.eventsFlow.onEach {
            if (it == LogoutAction) {
                // The confirmation result comes back to ActivityResultHandler in mode 0.
                primaryLauncher.launch(
                    TvCustomDialogData(
                        title = getString(R.string.profile_logout_title)
                    )
                )
            } else {
                if (it == DeleteProfileAction) {
                    secondaryLauncher.launch(
                        TvCustomDialogData(
                            title = getString(R.string.profile_delete), positiveButtonText = getString(R.string.profile_delete_confirm)
                        )
                    )
                } else {
                    if (it == LoginAction) {
                        startActivity(android.content.Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        if (it == ConnectedCardsAction) {
                            // Opens the card screen in card management mode with the store type
                            // passed as an extra.
                            startActivity(android.content.Intent(requireContext(), TvCardPaymentActivity::class.java).setAction("ACTION_CARDS_MANAGEMENT").putExtra("EXTRA_STORE_TYPE", YooKassa))
                        } else {
                            if (it == DebugMenuAction) {
                                startActivity(android.content.Intent(requireContext(), DebugMenuActivity::class.java))
                            } else {
                                if (it == PolicyAction) {
                                    startActivity(android.content.Intent(requireContext(), PolicyActivity::class.java))
                                } else {
                                    if (it == SubscriptionAction) {
                                        startActivity(android.content.Intent(requireContext(), TvPackageActivity::class.java).setAction("ACTION_SUBSCRIPTION_CONTROL"))
                                    } else {
                                        if (it == ResetStateAction) {
                                            // ResetStateAction comes from ActivityResultHandler
                                            // after profile deletion and sends the user back to
                                            // the launch screen.
                                            startActivity(android.content.Intent(requireContext(), TvLaunchActivity::class.java).apply { setFlags(335642624) })
                                        } else {
                                            throw NoWhenBranchMatchedException()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Maps each state to exactly one visible view among the grid, the progress bar and the empty
     * view.
     */
    override fun createStartJob(): Job {
        return lifecycleHooks.state.onEach {
            if (it is PurchaseRequest) {
                binding.pbSearchLoading.visibility = 8
                binding.tvEmptyView.visibility = 8
                binding.horizontalGridView.visibility = View.VISIBLE
                // Focus is requested only while the grid is still empty, which happens on the
                // first fill; with no adapter the comparison is false.
                if (binding.horizontalGridView.getAdapter()?.getItemCount() == 0) {
                    binding.horizontalGridView.requestFocus()
                }
                (binding.horizontalGridView.getAdapter() as? TvListAdapter)?.setItems(it.items)
                binding.secondText.setText(it.version)
                binding.fourthText.setText(it.profileId)
                binding.thirdText.setText(it.phoneNumber)
            } else {
                if (it == InitialMenuState) {
                    binding.horizontalGridView.visibility = 8
                    binding.tvEmptyView.visibility = 8
                    binding.pbSearchLoading.visibility = View.VISIBLE
                } else {
                    // ShowMenuAction shows the empty view; any state other than the three handled
                    // here throws.
                    if (it != ShowMenuAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    binding.horizontalGridView.visibility = 8
                    binding.pbSearchLoading.visibility = 8
                    binding.tvEmptyView.visibility = View.VISIBLE
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Exposes the view model to the base class jobs and to ActivityResultHandler.
     */
    override val lifecycleHooks: ProfileMenuViewModel get() {
        return viewModel
    }

    /**
     * Both the wrapper and contextFlag come from the same base context and are set only on the
     * first call.
     */
    private fun ensureComponent() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The context overload and the activity overload below do the same setup, and injected keeps
     * it to one run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!injected) {
            injected = true
            generatedComponent() as ProfileFragmentGeneratedInjector
        }
    }

    /**
     * The cloned inflater carries the component context wrapper, so views inflated by this
     * fragment get that context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this))
    }

    override fun onPause() {
        (0..binding.horizontalGridView.childCount).forEach {
            binding.horizontalGridView.getLayoutManager()?.getChildAt(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (0..binding.horizontalGridView.childCount).forEach {
            binding.horizontalGridView.getLayoutManager()?.getChildAt(it)
        }
    }

    /**
     * The grid is configured before its adapter is set, and createStartJob later fills that
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvEmptyView.setText(R.string.label_tab_profile)
        binding.horizontalGridView.setWindowAlignment(3)
        binding.horizontalGridView.setWindowAlignmentOffsetPercent(50.0f)
        binding.horizontalGridView.setItemSpacing(resources.getDimensionPixelSize(R.dimen.grid_spacing))
        binding.horizontalGridView.setRowHeight(-2)
        // D-pad left that the grid does not use (its first item) opens the left menu.
        binding.horizontalGridView.setOnUnhandledKeyListener {
            if (isLeftAtFirstColumn(binding.horizontalGridView, it)) {
                // Returning true consumes the key, so the grid does not handle it again; the left
                // menu is opened through the view model in the fragment's lifecycle scope.
                lifecycleScope.launch { leftMenuOpenContinuation(viewModel) }
                true
            } else false
        }
        // createStartJob expects this adapter to be a TvListAdapter when it pushes items.
        binding.horizontalGridView.setAdapter(
            TvListAdapter(
                providers = listOf(ViewFactoryRegistry(requireContext()))
            )
        )
    }

    /**
     * On the first attach componentContext is still null and the check passes; a later attach to a
     * different activity fails it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!injected) {
            injected = true
            generatedComponent() as ProfileFragmentGeneratedInjector
        }
    }
}
