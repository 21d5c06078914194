/*
 * Shows the view model's package list state in a leanback vertical grid and opens a package screen
 * for each event. createStartJob collects packageState and switches between progress, error text
 * and grid; createStopJob collects events and starts TvPackageActivity with each event's id.
 * onViewCreated sets the grid's layout, its D-pad left handling and its TvListAdapter.
 */
package subscriptions

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import dagger.hilt.android.AndroidEntryPoint
import device.ActivityViewModelFactories
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import ui.base.HiltBindingFragment
import ui.binding2.GridListBinding

@AndroidEntryPoint
class SubscriptionsFragment : HiltBindingFragment<GridListBinding>(SubscriptionsInflater.INSTANCE) {
    val viewModel: PackageListViewModel by viewModels()
    /**
     * The view model itself serves as the lifecycle hooks object.
     */
    override val lifecycleHooks get() = viewModel

    /**
     * Each state leaves exactly one of progress, text and grid visible and hides the other two.
     */
    override fun createStartJob(): Job =
        viewModel.packageState.onEach {
            when (it) {
                is UiState.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.text.visibility = View.GONE
                    binding.gridView.visibility = View.VISIBLE
                    // The adapter still holds zero items here, as on the first Success, because
                    // setItems runs below; a null adapter yields null and skips this block. The
                    // scroll is posted, so it runs on the main thread after setItems has filled
                    // the list.
                    if (binding.gridView.adapter?.itemCount == 0) {
                        binding.gridView.requestFocus()
                        binding.gridView.post {
                            binding.gridView.scrollToPosition(0)
                        }
                    }

                    (binding.gridView.adapter as? TvListAdapter)?.setItems(it.items)
                }

                UiState.Loading -> {
                    binding.gridView.visibility = View.GONE
                    binding.text.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                }

                UiState.Error -> {
                    binding.gridView.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.text.visibility = View.VISIBLE
                }
            }
        }.launchIn(lifecycleScope)

    override fun createStopJob(): Job =
        viewModel.events.onEach {
            // requireContext throws if the fragment is no longer attached when an event arrives.
            startActivity(
                TvPackageActivity.createIntent(
                    requireContext(),
                    it.id
                )
            )
        }.launchIn(lifecycleScope)

    override fun onPause() {
        // Goes over every child index of the grid, up to and including the child count
        for (i in 0..binding.gridView.childCount) {
            binding.gridView.layoutManager?.getChildAt(i)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        for (i in 0..binding.gridView.childCount) {
            binding.gridView.layoutManager?.getChildAt(i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.text.setText(R.string.page_subscriptions_error)
        // Both-edge alignment with a 50 percent offset centres the focused row away from the list
        // ends.
        binding.gridView.windowAlignment = VerticalGridView.WINDOW_ALIGN_BOTH_EDGE
        binding.gridView.windowAlignmentOffsetPercent = 50f
        // The value 10 passes through dpToPx and toInt truncates it to whole pixels.
        binding.gridView.setItemSpacing(ActivityViewModelFactories.dpToPx(10).toInt())
        binding.gridView.setRowHeight(RecyclerView.LayoutParams.WRAP_CONTENT)

        // Only D-pad left key-down is consumed; it opens the left menu. Key-up and other keys fall
        // through.
        binding.gridView.setOnUnhandledKeyListener {
            if (it.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && it.action == KeyEvent.ACTION_DOWN) {
                // emit suspends, so it runs in lifecycleScope; the listener returns true at once
                // without waiting for it.
                lifecycleScope.launch { ReloadTrigger(viewModel)() }
                true
            } else false
        }

        // The adapter gets a single ViewFactoryRegistry built from this fragment's context.
        val factory = ViewFactoryRegistry(requireContext())
        val adapter = TvListAdapter(listOf(factory))
        binding.gridView.adapter = adapter

    }
}
