package app.home.blocks.events

import app.model.EkInfo
import app.model.EkMetadata
import app.model.RecBlockMetadata
import app.model.TvSchedule
import app.model.TvStream
import app.model.TvStreamMetadata
import billing.StoreType

/**
 * One-off events of the home tab that TabScreenFragment's EventCollector acts on: screens to
 * open and what the about panel shows.
 */
sealed class ScreenEvent

/** Opens the collection screen of a rec block. */
data class OpenCollectionEvent(val id: Int, val title: String) : ScreenEvent()

/** Opens the content card, with the info and actors the about panel already loaded. */
data class OpenEkEvent(
    val id: Int,
    val ekInfo: EkInfo?,
    val actorsString: String?,
    val posterUrl: String,
    val previousScreen: String,
) : ScreenEvent()

/** Opens the TV player on the channel, with the ids of the channels of its block. */
data class OpenTvPlayerEvent(val tvStream: TvStream, val tvStreamIds: List<Int>) : ScreenEvent()

/** Offers the package that gives access to a channel, bought in the given store. */
data class ShowSubscribeEvent(val packageId: Int, val storeType: StoreType) : ScreenEvent()

/** The about panel: the loaded info of the focused content and its actors. */
data class EkInfoEvent(val ekInfo: EkInfo, val actorsString: String) : ScreenEvent()

/** The about panel: the metadata of the focused content, shown until its info is loaded. */
data class EkMetadataEvent(val ekMetadata: EkMetadata) : ScreenEvent()

/** The about panel: the focused channel and the programme on air now (null when none). */
data class TvStreamEvent(val tvStreamMetadata: TvStreamMetadata, val tvSchedule: TvSchedule?) : ScreenEvent()

/** The about panel: the focused collection. */
data class ContentInfoEvent(val recBlockMetadata: RecBlockMetadata) : ScreenEvent()

/** The about panel shows a message instead. */
data class ErrorEvent(val message: String) : ScreenEvent()
