/*
 * Turns each ScreenEvent from the tab screen into one UI effect. Open events build an Intent and
 * start an activity from the fragment, and the subscribe event goes through the fragment's result
 * launcher. Info, metadata, stream, content and error events bind data into the about panel of the
 * fragment's AboutContentGridBinding. Most of these display events also pass an image URL, or
 * null, to setSectionTitle. The fragment must be attached, since requireContext throws otherwise,
 * and its binding must be non-null when display events arrive, or the cast throws.
 */
package app.home.blocks

import android.content.Intent
import android.text.TextUtils
import app.model.TvSchedule
import app.cellinfo.PlayerIntents
import app.home.blocks.events.ContentInfoEvent
import app.home.blocks.events.EkInfoEvent
import app.home.blocks.events.EkMetadataEvent
import app.home.blocks.events.ErrorEvent
import app.home.blocks.events.OpenCollectionEvent
import app.home.blocks.events.OpenEkEvent
import app.home.blocks.events.OpenTvPlayerEvent
import app.home.blocks.events.ScreenEvent
import app.home.blocks.events.ShowSubscribeEvent
import app.home.blocks.events.TvStreamEvent
import billing.SubscribePackage
import ui.binding2.AboutContentGridBinding
import tv.obteza.tv.presentation.collection.CollectionActivity
import tv.obteza.tv.presentation.ekcontent.EkContentActivity

/**
 * Every binding cast below assumes the fragment uses AboutContentGridBinding; any other binding
 * throws ClassCastException.
 */
class EventCollector internal constructor(private val fragment: TabScreenFragment) {
    /**
     * Handles one event per call: each listed event type has its own branch, and an event of any
     * other type matches no branch and has no effect.
     */
    suspend fun collect(value: ScreenEvent) {
        when (value) {
            is OpenCollectionEvent -> {
                val context = fragment.requireContext()
                val intent = Intent(context, CollectionActivity::class.java)
                // The action and the two extras are all this branch gives CollectionActivity: the
                // collection id and its title.
                intent.action = "ACTION_REC_BLOCK"
                intent.putExtra("EXTRA_RB_ID", value.id)
                intent.putExtra("EXTRA_TITLE", value.title)
                fragment.startActivity(intent)
            }

            is OpenEkEvent -> {
                val context = fragment.requireContext()
                val intent = Intent(context, EkContentActivity::class.java)
                intent.putExtra("EXTRA_EK_ID", value.id)
                intent.putExtra("EXTRA_EK_INFO", value.ekInfo)
                intent.putExtra("EXTRA_ACTORS_STRING", value.actorsString)
                intent.putExtra("EXTRA_POSTER_URL", value.posterUrl)
                intent.putExtra("EXTRA_PREVIOUS_SCREEN", value.previousScreen)
                fragment.startActivity(intent)
            }

            is OpenTvPlayerEvent -> {
                val context = fragment.requireContext()
                // The two nulls supply no air times: the channel plays live.
                fragment.startActivity(
                    PlayerIntents.createIntent(
                        context,
                        value.tvStream.id,
                        null,
                        null,
                        value.tvStreamIds
                    )
                )
            }

            is ShowSubscribeEvent -> {
                // Subscription goes through the fragment's registered launcher rather than
                // startActivity, so its outcome comes back to that launcher's callback.
                fragment.resultLauncher.launch(
                    SubscribePackage(
                        value.packageId,
                        value.storeType
                    )
                )
            }

            is EkInfoEvent ->
                (fragment.binding as AboutContentGridBinding).also {
                    it.aboutContent.bindEkInfo(value.ekInfo, value.actorsString)
                }

            is EkMetadataEvent -> value.ekMetadata.run {
                (fragment.binding as AboutContentGridBinding).let {
                    it.aboutContent.bindEkMetadata(this)
                }
                // widePosterUrl is read from ekMetadata through run and is passed on only after
                // the panel has been bound.
                fragment.setSectionTitle(widePosterUrl)
            }

            is TvStreamEvent -> {
                value.tvStreamMetadata.let {
                    val tvSchedule: TvSchedule? = value.tvSchedule
                    (fragment.binding as AboutContentGridBinding).let { ui ->
                        ui.aboutContent.bindTvStreamMetadata(it, tvSchedule)
                    }
                    // A non-blank schedule announceUrl wins; otherwise the stream's posterUrl is
                    // used, e.g. an announceUrl of "" or a null schedule falls back to posterUrl.
                    fragment.setSectionTitle(
                        if (!tvSchedule?.announceUrl.isNullOrBlank())
                            tvSchedule?.announceUrl else it.posterUrl
                    )
                }
            }

            is ContentInfoEvent -> {
                value.recBlockMetadata.let {
                    val posterUrl = it.posterUrl
                    (fragment.binding as AboutContentGridBinding).let { ui ->
                        ui.aboutContent.bindRecBlockMetadata(it)
                    }
                    // An empty or null posterUrl sends null, and a blank but non-empty one passes
                    // this check yet still sends null through isNullOrBlank. Only the first
                    // _thumb_W_H match is rewritten, e.g. p_thumb_200_300.jpg becomes
                    // p_thumb_415_615.jpg, and a URL without such a match is sent unchanged.
                    if (!TextUtils.isEmpty(posterUrl)) {
                        // Request the 415x615 thumbnail variant of the poster
                        fragment.setSectionTitle(
                            if (!posterUrl.isNullOrBlank())
                                Regex("(_thumb_\\d+_\\d+)").replaceFirst(posterUrl, "_thumb_415_615")
                            else null
                        )
                    } else {
                        fragment.setSectionTitle(null)
                    }
                }
            }

            is ErrorEvent -> (fragment.binding as AboutContentGridBinding).let {
                it.aboutContent.showMessage(value.message)
                // Errors pass null to setSectionTitle, just as content events without a poster do.
                fragment.setSectionTitle(null)
            }

        }
    }
}
