/*
 * Applies one screen state to the grid, progress and label views of an AboutContentGridBinding,
 * leaving exactly one of the three visible per state: the grid for loaded, the progress for
 * loading and the label for error. The state is fixed at construction, so calling collect again
 * only reapplies the same state.
 */
package app.home.blocks

import android.view.View
import app.tv.list.TvListAdapter
import ui.base.ViewBindingFragment
import ui.binding2.AboutContentGridBinding

class StateCollector internal constructor(
    private val state: ScreenState,
    private val fragment: ViewBindingFragment<*>
) {
    fun collect() {
        when (state) {
            is ContentLoaded -> {
                (fragment.binding as AboutContentGridBinding).progress.visibility = View.GONE
                (fragment.binding as AboutContentGridBinding).label.visibility = View.GONE
                (this.fragment.binding as AboutContentGridBinding).gridView.also {
                    // A null adapter gives a null itemCount, so no focus is requested; this check
                    // runs before setItems, so it sees the list from before this state.
                    it.visibility = View.VISIBLE
                    // Take focus before the first items arrive
                    if (it.adapter?.itemCount == 0) it.requestFocus()
                }
                (this.fragment.binding as AboutContentGridBinding).gridView.also {
                    (it.adapter as? TvListAdapter)?.setItems(state.items)
                }
            }

            is ContentLoading -> {
                (fragment.binding as AboutContentGridBinding).gridView.visibility = View.GONE
                (fragment.binding as AboutContentGridBinding).label.visibility = View.GONE
                (fragment.binding as AboutContentGridBinding).progress.visibility = View.VISIBLE
            }

            is ContentError -> {
                (fragment.binding as AboutContentGridBinding).gridView.visibility = View.GONE
                (fragment.binding as AboutContentGridBinding).progress.visibility = View.GONE
                (fragment.binding as AboutContentGridBinding).label.visibility = View.VISIBLE
            }
        }
    }
}
