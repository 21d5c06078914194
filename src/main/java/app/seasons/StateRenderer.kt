package app.seasons

import android.view.View
import app.errors.IllegalStateError
import ui.binding2.AboutDetailsBinding
import ui.navigation.ContentState
import ui.navigation.LoadingState
import ui.navigation.ScreenState

class StateRenderer(private val owner: PurchaseFragment) {
    fun render(state: ScreenState) {
        when (state) {
            is ContentState -> {
                val ekInfo = state.ekInfo
                val isUpdate = state.isUpdate
                // A null isUpdate counts as a full render. An update leaves the progress, labels
                // and buttons as they are.
                if (isUpdate != true) {
                    (owner.binding as AboutDetailsBinding).progress.visibility = View.GONE
                }
                (owner.binding as AboutDetailsBinding).aboutContent.bind(ekInfo, state.episodeId)
                (owner.binding as AboutDetailsBinding).composeView.setContent {
                    EkDetailsPanel(ekInfo.details)
                }
                if (isUpdate != true) {
                    // Focus is only requested when label4 first turns visible, so later full
                    // renders don't take focus away from the user.
                    if ((owner.binding as AboutDetailsBinding).label4.visibility != View.VISIBLE) {
                        (owner.binding as AboutDetailsBinding).label4.visibility = View.VISIBLE
                        (owner.binding as AboutDetailsBinding).label4.requestFocus()
                    }
                    (owner.binding as AboutDetailsBinding).label3.visibility =
                        if (ekInfo.trailerEpisode != null) View.VISIBLE else View.GONE
                    (owner.binding as AboutDetailsBinding).label2.visibility =
                        if (state.showButtons) View.VISIBLE else View.GONE
                    // Shares the favorite-to-button path with UpdateFavoriteButton events.
                    owner.setBuyButtonState(ekInfo.isFavorite)
                }
            }
            is LoadingState -> {
                (owner.binding as AboutDetailsBinding).progress.visibility = View.VISIBLE
            }
            else -> throw IllegalStateError(15)
        }
    }
}
