/*
 * Routes one click to the handler that kind selects. Each branch casts target to the type that
 * kind expects and, where it needs one, item to that kind's item type. Branches that emit to a
 * flow or run a collector launch in the target's viewScope, while the three ConfirmBuyFragment
 * kinds call its methods directly. A kind without a branch ignores the click, and the clicked view
 * argument is never read.
 */
package tvpackage

import android.view.View
import app.collection.CollectionItemModel
import app.collection.CollectionItemView
import app.focus.ItemClickCollector
import app.focus.SeasonView
import app.focus.TvSeasonItem
import app.home.ItemListFragment
import app.model.Card2
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import continuewatching.ContinueItem
import continuewatching.ContinueWatchingView
import kotlinx.coroutines.launch
import tv.card.TvCardItem
import tv.card.TvCardView
import tvgrid.TvListView
import ui.payment.confirm.ConfirmBuyFragment

/**
 * One click listener class shared by several views and the confirm-buy screen; kind picks the
 * target and the item type, as FocusChangeDispatcher does for focus. A view's click is sent to
 * its itemClickedFlow from the view's scope, since the click callback cannot suspend.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
    private val item: Any?
) : View.OnClickListener {

    /**
     * Branches are checked in order and at most one runs. A target or item of the wrong type
     * throws ClassCastException. Item may be null only for the skip and free-button kinds, which
     * never cast it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val season = target as SeasonView
                season.viewScope.launch { ItemClickCollector(season, item as TvSeasonItem).collectClicks() }
            }
            4 -> {
                val row = target as ItemListFragment
                row.viewScope.launch { row.itemClickedFlow.emit(item as TvRowItem) }
            }
            // Starts the purchase without an item, unlike the pay button, which submits the item
            // as the chosen Card2.
            ConfirmBuyFragment.CLICK_FREE_BUTTON -> (target as ConfirmBuyFragment).viewModel.startPurchase()
            ConfirmBuyFragment.CLICK_SKIP_BUTTON -> (target as ConfirmBuyFragment).skip()
            ConfirmBuyFragment.CLICK_PAY_BUTTON -> (target as ConfirmBuyFragment).viewModel.submitPurchase(item as Card2)
            9 -> {
                val card = target as TvCardView
                card.viewScope.launch { card.itemClickedFlow.emit(item as TvCardItem) }
            }
            10 -> {
                val collection = target as CollectionItemView
                collection.viewScope.launch { collection.itemClickedFlow.emit(item as CollectionItemModel) }
            }
            11 -> {
                val list = target as TvListView
                // Invokes the collector built for this list and item inside the launched
                // coroutine.
                list.viewScope.launch { tvgrid.ItemClickedCollector(list, item as CardItem)() }
            }
            13 -> {
                val continueView = target as ContinueWatchingView
                continueView.viewScope.launch {
                    continuewatching.ItemClickedCollector(continueView, item as ContinueItem).run()
                }
            }
        }
    }
}
