/*
 * Applies one-shot SearchUiEvent values to the browse fragment. Result updates refill the letter
 * and result grids, and about-content updates bind the details panel and its image. Navigation
 * events start activities, launch the subscription flow or finish the host activity. Branches that
 * use binding or requireContext() need the fragment attached with its view alive.
 */
package app.scheduling

import android.content.Intent
import app.cellinfo.PlayerIntents
import app.tv.list.TvListAdapter
import billing.SubscribePackage
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import ui.action.CloseScreen
import ui.action.OpenEkScreen
import ui.action.OpenTvPlayer
import ui.action.SearchUiEvent
import ui.action.ShowSubscribePackage
import ui.action.UpdateAboutContentEkInfo
import ui.action.UpdateAboutContentEkMetadata
import ui.action.UpdateAboutContentTv
import ui.action.UpdateSearchResult

class SearchStateHandler(private val fragment: BrowseFragment) {

    fun handle(state: SearchUiEvent) {
        when (state) {
            is UpdateSearchResult -> {
                val binding = fragment.binding
                binding.thirdText.text = state.query
                (binding.gridView.adapter as? TvListAdapter)?.setItems(state.alphabetItems)
                // Centers the letter selection: 33 alphabet items select index 16, and an empty
                // list selects 0.
                val sel = state.alphabetItems.size / 2
                binding.gridView.setSelectedPosition(sel)
                (binding.verticalGrid.adapter as? TvListAdapter)?.setItems(state.searchResultItems)
                // Gives the letter grid focus only when nothing in the fragment's view has it, so
                // an existing focus is not taken away on each update.
                if (fragment.view?.findFocus() == null) {
                    binding.gridView.requestFocus()
                }
            }
            is UpdateAboutContentEkInfo -> with(state.ekInfo) {
                fragment.binding.aboutContent.bindEkInfo(this, state.actorsString)
                // Passes widePosterUrl to showContentText after the info panel is bound.
                fragment.showContentText(widePosterUrl)
            }
            is UpdateAboutContentEkMetadata -> {
                val binding = fragment.binding
                binding.aboutContent.bindEkMetadata(state.ekMetadata)
            }
            is UpdateAboutContentTv -> {
                val stream = state.tvStreamMetadata
                val sched = state.tvSchedule
                val binding = fragment.binding
                binding.aboutContent.bindTvStreamMetadata(stream, sched)
                val url = sched?.announceUrl
                // Prefers a non-blank schedule announce URL over the stream poster; an announceUrl
                // of " " or a null schedule falls back to posterUrl.
                val dest = if (url != null && !url.isBlank()) url else stream.posterUrl
                fragment.showContentText(dest)
            }
            is OpenEkScreen -> {
                // Sent as the previous-screen extra for EkContentActivity.
                val prevScreen = "из рекблока"
                val ctx = fragment.requireContext()
                val intent = Intent(ctx, EkContentActivity::class.java)
                intent.putExtra("EXTRA_EK_ID", state.ekId)
                intent.putExtra("EXTRA_EK_INFO", state.ekInfo)
                intent.putExtra("EXTRA_ACTORS_STRING", state.actorsString)
                intent.putExtra("EXTRA_POSTER_URL", state.posterUrl)
                intent.putExtra("EXTRA_PREVIOUS_SCREEN", prevScreen)
                fragment.startActivity(intent)
            }
            is OpenTvPlayer -> {
                val ctx = fragment.requireContext()
                // Only the stream id is passed; the two nullable arguments are null and the list
                // is empty.
                val playIntent = PlayerIntents.createIntent(ctx, state.tvStream.id, null, null, emptyList())
                fragment.startActivity(playIntent)
            }
            is ShowSubscribePackage -> {
                fragment.activityResultLauncher.launch(
                    SubscribePackage(state.packageId, state.storeType)
                )
            }
            // Does nothing if the fragment is no longer attached to an activity.
            CloseScreen -> fragment.activity?.finish()
        }
    }
}
