/*
 * Shows the paywall with a horizontal Leanback grid of subscription cards and has-account and skip
 * buttons, all driven by PackageListViewModel. onViewCreated installs a TvListAdapter, and
 * handleState fills it from each Content state collected from stateFlowView. Button clicks emit
 * Authorize or Skip into the view model's eventFlow through the sendFirstEvent and sendSecondEvent
 * extensions. The reply comes back on navigationEventsView, where each event starts the login,
 * main or package activity.
 */
package app.packages

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import dagger.hilt.android.AndroidEntryPoint
import device.ActivityViewModelFactories
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paywall.Content
import paywall.Empty
import paywall.LaunchViewModel
import paywall.Login
import paywall.Main
import paywall.ParcelCreator
import paywall.PaywallNavigation
import paywall.PaywallState
import paywall.ReleaseQualityInfo
import tv.obteza.tv.databinding.FragmentPayWallBinding
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.presentation.login.LoginActivity
import tv.obteza.tv.presentation.main.MainActivity
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment

@AndroidEntryPoint
class PayWallFragment :
    HiltBindingFragment<FragmentPayWallBinding>(PayWallBindingInflater) {
    /**
     * Scoped to this fragment by viewModels(); internal so that this package's extension functions
     * can reach eventFlow.
     */
    internal val viewModel: PackageListViewModel by viewModels()

    override val lifecycleHooks: BaseViewModel get() {
        return viewModel
    }

    /**
     * Наблюдаем за событиями
     */
    override fun createStopJob(): Job =
        viewModel.navigationEventsView
            .onEach { observeNavigationEvent(it) }
            .launchIn(lifecycleScope)

    private fun observeNavigationEvent(effect: PaywallNavigation) {
        when(effect) {
            Login -> startActivity(
                Intent(
                    requireContext(), LoginActivity::class.java
                )
            )

            Main -> {
                startActivity(
                    Intent(requireContext(), MainActivity::class.java)
                        .apply {
                            // NEW_TASK together with CLEAR_TASK clears the current task, this
                            // paywall included, before MainActivity starts, so Back from the main
                            // screen cannot return here.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        }
                )
                // Finishes the hosting activity too; this is skipped when the fragment is detached
                // and activity is null.
                activity?.finish()
            }

            is ParcelCreator -> {
                // Opens the package screen in paywall mode; purchaseClick fills packageId from the
                // package's contentId.
                val intent = TvPackageActivity.createIntent(requireContext(), effect.packageId, isPayWall = true)
                startActivity(intent)
            }

            is ReleaseQualityInfo -> {
                // Differs from ParcelCreator only by isShowButtons = true; both open with isPayWall
                // = true.
                val intent = TvPackageActivity.createIntent(requireContext(), effect.packageId, isPayWall = true, isShowButtons = true)
                startActivity(intent)
            }
        }
    }

    /**
     * Обработчики нажатий на кнопки авторизации и пропуска
     */
    override fun setupViews() {
        // emit is a suspend call, so each click launches its own coroutine in the fragment's
        // lifecycleScope.
        binding.btnHasAccount.setOnClickListener {
            lifecycleScope.launch { sendFirstEvent() }
        }

        binding.btnSkip.setOnClickListener {
            lifecycleScope.launch { sendSecondEvent() }
        }
    }

    /**
     * Отслеживаем состояние, обновляем вью
     */
    override fun createStartJob(): Job {
        return render()
    }

    /**
     * Collects every state in lifecycleScope and returns the Job to the base class through
     * createStartJob.
     */
    private fun render(): Job =
        viewModel.stateFlowView
            .onEach { handleState(it) }
            .launchIn(lifecycleScope)

    private fun handleState(state: PaywallState) {
        when (state) {
            is Content -> {
                binding.pbSearchLoading.isVisible = false
                binding.tvEmptyView.isVisible = false
                binding.llButtons.isVisible = true

                binding.btnSkip.isVisible = true
                // With content the skip button always shows, but the has-account button shows only
                // when the state sets showAuth.
                binding.btnHasAccount.isVisible = state.showAuth

                binding.horizontalGridView.isVisible = true
                binding.horizontalGridView.requestFocus()
                binding.horizontalGridView.adapter?.let {
                    if (it.itemCount == 0) {
                        binding.horizontalGridView.requestFocus()
                    }
                }
                (binding.horizontalGridView.adapter as? TvListAdapter)?.setItems(items = state.mediaContentList)
            }
            // Loading and Empty do not touch llButtons or the buttons, so buttons shown by an
            // earlier Content stay visible.
            LaunchViewModel -> {
                binding.horizontalGridView.isVisible = false
                binding.tvEmptyView.isVisible = false
                binding.pbSearchLoading.isVisible = true
            }
            Empty -> {
                binding.horizontalGridView.isVisible = false
                binding.pbSearchLoading.isVisible = false
                binding.tvEmptyView.isVisible = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Проходим по позициям сетки от 0 до количества дочерних вью включительно
        val childCount = binding.horizontalGridView.childCount
        for (i in 0..childCount) {
            binding.horizontalGridView.layoutManager?.getChildAt(i)
        }
    }

    override fun onResume() {
        super.onResume()
        // Проходим по позициям сетки от 0 до количества дочерних вью включительно
        val childCount = binding.horizontalGridView.childCount
        for (i in 0..childCount) {
            binding.horizontalGridView.layoutManager?.getChildAt(i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BOTH_EDGE alignment with a 50% offset centres the focused card, while the first and last
        // cards stay against the grid's edges.
        binding.horizontalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
        binding.horizontalGridView.setWindowAlignmentOffsetPercent(50f)
        // 20 dp is converted to pixels by dpToPx and truncated with toInt.
        binding.horizontalGridView.setItemSpacing(ActivityViewModelFactories.dpToPx(20).toInt())
        binding.horizontalGridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // The adapter is created once per view, and every card is rendered by ViewFactoryRegistry's
        // factories.
        val adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
        binding.horizontalGridView.adapter = adapter
    }
}
