/*
 * Applies a loading state to the details screen: ContentLoading only shows the progress view,
 * while ContentLoaded fills the card and wide backdrop and, unless it is an update, hides progress
 * and sets up the action labels and favourite button. Only these two state types are accepted; any
 * other object throws NoWhenBranchMatchedException.
 */
package app.seasons

import android.view.View
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import ui.binding2.AboutDetailsBinding
import ui.navigation.ContentLoaded
import ui.navigation.ContentLoading

class StateRenderer(private val owner: PurchaseFragment) {
    fun render(state: Any) {
        when (state) {
            is ContentLoaded -> {
                val ekInfo = state.ekInfo
                val isUpdate = state.isUpdate
                // An update (the content handed in before the load ends) leaves the progress,
                // labels and buttons as they are.
                if (!isUpdate) {
                    (owner.binding as AboutDetailsBinding).progress.visibility = View.GONE
                }
                (owner.binding as AboutDetailsBinding).aboutContent.bindEkInfo(ekInfo, state.actorsTitle)
                // The content's wide poster behind the card.
                ComposeCalls.setContent((owner.binding as AboutDetailsBinding).composeView, ContentLambda(ekInfo.widePosterUrl, 9))
                if (!isUpdate) {
                    // Focus is requested only when label4 first becomes visible, so a repeated
                    // non-update load does not pull focus back from wherever the user moved it.
                    if ((owner.binding as AboutDetailsBinding).label4.visibility != View.VISIBLE) {
                        (owner.binding as AboutDetailsBinding).label4.visibility = View.VISIBLE
                        (owner.binding as AboutDetailsBinding).label4.requestFocus()
                    }
                    (owner.binding as AboutDetailsBinding).label3.visibility =
                        if (ekInfo.trailerEpisode != null) View.VISIBLE else View.GONE
                    (owner.binding as AboutDetailsBinding).label2.visibility =
                        if (state.hasSimilar) View.VISIBLE else View.GONE
                    // The favourite button state comes from ekInfo.isWatchLater carried in the
                    // loaded content.
                    owner.setFavoriteButtonState(ekInfo.isWatchLater)
                }
            }
            ContentLoading -> {
                (owner.binding as AboutDetailsBinding).progress.visibility = View.VISIBLE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
