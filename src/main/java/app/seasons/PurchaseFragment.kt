/*
 * Shows an item's details screen: it passes the id, optional item data and texts from its
 * arguments to ContentViewModel. It also switches two hidden leanback grids as focus moves between
 * the label buttons. UI state and navigation events come back from the view model as flows
 * collected in lifecycleScope, and billing results arrive through purchaseLauncher and go to
 * BuyEkCoroutine.
 */
package app.seasons

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.allViews
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.contracts.IntentContract
import app.model.EkInfo
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import billing.BillingResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import ui.base.HiltBindingFragment
import ui.binding2.AboutDetailsBinding
import ui.navigation.NavigationEvent

@AndroidEntryPoint
class PurchaseFragment : HiltBindingFragment<AboutDetailsBinding>(AboutDetailsBinding::inflate) {

    private val viewModelDelegate = viewModels<ContentViewModel>()
    override val lifecycleHooks: ContentViewModel
        get() = viewModelDelegate.value

    /**
     * registerForActivityResult must be called before the fragment starts, hence a property
     * initializer; the contract's result must be a BillingResult.
     */
    val purchaseLauncher = registerForActivityResult(IntentContract(1)) { result ->
        lifecycleScope.launch {
            BuyEkCoroutine(result as BillingResult, lifecycleHooks)()
        }
    }

    /**
     * Each uiState value (loading or loaded content) is drawn by StateRenderer.
     */
    override fun createStartJob() = lifecycleHooks.uiState
        .onEach { state -> StateRenderer(this).render(state) }
        .launchIn(lifecycleScope)

    /**
     * Each event is cast to NavigationEvent and handled by a new UiEventHandler, with the
     * collector living in lifecycleScope.
     */
    override fun createStopJob() = lifecycleHooks.events
        .onEach { event -> UiEventHandler(this).handle(event as NavigationEvent) }
        .launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so the exception fires only when arguments is
        // null; a missing id becomes contentId 0.
        val ekId = arguments?.getInt("ARG_EK_ID") ?: throw IllegalArgumentException("ekId == null")
        val viewModel = lifecycleHooks
        viewModel.contentId = ekId
        viewModel.sourceTitle = arguments?.getString("ARG_PREVIOUS_SCREEN")
        // The base starts the view model (its load reads contentId), so the id is set first.
        super.onViewCreated(view, savedInstanceState)

        // The parcel is optional; when it is present, applyEpisodeUpdate fills the view model from
        // it and from the actors text, which defaults to an empty string.
        val ekInfo = arguments?.let { BundleCompat.getParcelable(it, "ARG_EK_INFO", EkInfo::class.java) }
        val actors = arguments?.getString("ARG_ACTORS_STRING") ?: ""

        ekInfo?.let {
            viewModel.viewModelScope.launch {
                viewModel.applyEpisodeUpdate(ekInfo, actors)
            }
        }

        // label4 plays, label3 opens the trailer, label2 the similar items.
        binding.label4.setOnClickListener(ActionClickListener(this, 0))
        binding.label3.setOnClickListener(ActionClickListener(this, 1))
        binding.label2.setOnClickListener(ActionClickListener(this, 2))

        // Both grids start hidden with the same setup: both-edge alignment at a 50 percent offset
        // keeps the focused card centered except near the ends.
        binding.gridView2.apply {
            visibility = View.GONE

            windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
            windowAlignmentOffsetPercent = 50f

            setItemSpacing(resources.getDimensionPixelSize(R.dimen.default_tv_video_cards_items_spacing))

            adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
        }

        binding.gridView.apply {
            visibility = View.GONE

            windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
            windowAlignmentOffsetPercent = 50f

            setItemSpacing(resources.getDimensionPixelSize(R.dimen.default_tv_video_cards_items_spacing))

            adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
        }

        // Every use below is null-safe, so the focus links to this view are skipped if the lookup
        // finds nothing.
        val etTextQuery = this.view?.findViewById<TextView>(R.id.lv_recycler)

        // allViews covers gridView2 and the child views it has at this moment, so each of them
        // moves focus left to label4.
        binding.gridView2.allViews.forEach { view ->
            view.nextFocusLeftId = binding.label4.id
        }
        // Up from this view stays on it; right goes to gridView2.
        etTextQuery?.nextFocusUpId = etTextQuery?.id ?: 0
        etTextQuery?.nextFocusRightId = binding.gridView2.id

        // -1 is View.NO_ID, which leaves up focus to the default search when the text view is
        // absent.
        binding.label4.nextFocusUpId = etTextQuery?.id ?: -1
        binding.label3.nextFocusRightId = binding.gridView2.id
        binding.label2.nextFocusRightId = binding.gridView2.id

        // label1 shows gridView, label2 shows gridView2, and this view, label4 and label3 hide
        // both. Losing focus changes nothing, so a grid stays visible until another of these views
        // gains focus.
        etTextQuery?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.gridView.visibility = View.GONE
                binding.gridView2.visibility = View.GONE
            }
        }
        binding.label4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.gridView.visibility = View.GONE
                binding.gridView2.visibility = View.GONE
            }
        }
        binding.label1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.gridView.visibility = View.VISIBLE
                binding.gridView2.visibility = View.GONE
            }
        }
        binding.label3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.gridView.visibility = View.GONE
                binding.gridView2.visibility = View.GONE
            }
        }
        binding.label2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.gridView.visibility = View.GONE
                binding.gridView2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * label1 is the favourite button; it stays hidden until the loaded content is drawn. Its
     * listener is replaced on each call, so a click always toggles the latest state.
     */
    fun setFavoriteButtonState(isFavorite: Boolean) {
        val textResId = if (isFavorite) {
            R.string.seasons_favorite_remove_button
        } else {
            R.string.seasons_favorite_add_button
        }
        binding.label1.apply {
            setText(textResId)
            visibility = View.VISIBLE
        }

        binding.label1.setOnClickListener(ToggleClickListener(this, isFavorite))
    }

}
