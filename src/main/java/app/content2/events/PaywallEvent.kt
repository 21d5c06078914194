package app.content2.events

import app.model.EkInfo
import app.model.EkMetadata
import app.model.TvSchedule
import app.model.TvStream
import app.model.TvStreamMetadata

/** One-off effects of the similar-items screen. */
sealed interface PaywallEvent

/** A card was focused: its metadata shows while the content loads. */
data class LoadingEvent(val metadata: EkMetadata) : PaywallEvent

/** The focused content loaded, with its actors line. */
data class ShowTitleEvent(val content: EkInfo, val details: String) : PaywallEvent

/** A content card was clicked: opens its card with what is loaded of it. */
data class OpenEkEvent(val ekId: Int, val ekInfo: EkInfo?, val actorsString: String?, val posterUrl: String) : PaywallEvent

/** A channel was clicked: opens its player. */
data class ShowDetailEvent(val widget: TvStream) : PaywallEvent

/** A channel was focused, with the programme on air now (null: none). */
data class SelectedItemEvent(val stream: TvStreamMetadata, val program: TvSchedule?) : PaywallEvent
