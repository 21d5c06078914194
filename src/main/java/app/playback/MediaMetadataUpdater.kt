/*
 * Publishes metadata for the current episode to the media session, then starts playback of the
 * release and labels the player's button layer. The metadata comes from playback.ekInfo and
 * playback.episode, while the status title and media id come from selectedEkInfo and episodeId.
 * The preview presenter is reset before a trailer's goods are shown, so goods from an earlier
 * release are cleared first. getReleaseTitle builds the status subtitle from a season label and
 * the episode subtitle.
 */
package app.playback

import android.net.Uri
import app.model.StreamType
import app.model.EkInfo
import app.model.Release
import mappers.findEpisode
import mappers.findSeason
import episodes.NavigationButtons
import purchase.preview.PreviewPresenter
import app.startup.AppContextUtil
import app.text.subtitle
import tv.obteza.tv.R
import kotlin.math.min

/**
 * Обновляет метаданные медиа для отображения, запускает воспроизведение серии
 * и выводит заголовки на слое кнопок плеера.
 */
class MediaMetadataUpdater(
    private val playback: PlaybackTracker,
    private val release: Release,
    private val seekPosition: Int,
    private val playWhenReady: Boolean,
    private val selectedEkInfo: EkInfo,
    private val contentId: Int,
    private val episodeId: Int,
) {
    suspend operator fun invoke() {
        val ekInfo = playback.ekInfo
        val iconUri = ekInfo.posterUrl

        val mediaMetadata = playback.metadataBuilder
        mediaMetadata.putString("android.media.metadata.DISPLAY_ICON_URI", iconUri)
        mediaMetadata.putString("android.media.metadata.DISPLAY_TITLE", ekInfo.title)
        val subTitle = when {
            // Only these two types get the episode title; every other type gets an empty string,
            // so the subtitle key is still written.
            ekInfo.type == "TVShow" || ekInfo.type == "SFilm" -> playback.episode.title
            else -> ""
        }
        mediaMetadata.putString("android.media.metadata.DISPLAY_SUBTITLE", subTitle)
        val episode = playback.episode
        // The episode's length (seconds) in ms; the media session, and through it a Cast sender, shows the whole entry.
        mediaMetadata.putLong("android.media.metadata.DURATION", episode.duration * 1000L)
        playback.mediaSession?.setMetadata(mediaMetadata.build())
        // Only the poster is replaced. The URL, DRM extra, type and preview time all come from the
        // original release.
        val newRelease = release.copy(posterUrl = episode.posterUrl)

        val uri = Uri.parse(newRelease.contentUrl)
        // The seek is capped at five units before the episode's end, in the same unit as
        // episode.duration. For example, seekPosition 3600 with duration 3000 gives 2995.
        val seek = min(seekPosition, playback.episode.duration - 5)
        // For example, the title "Show" with contentId 42 gives the media id "Show_42".
        val mediaId = "${selectedEkInfo.title}_$contentId"
        playback.setup(uri, seek, playWhenReady, newRelease.drmExtra, name = mediaId)

        val buttonsLayer = playback.buttonsController?.buttonsLayer
        buttonsLayer?.onStatus(selectedEkInfo.title, getReleaseTitle(selectedEkInfo, releaseId = episodeId))

        (playback.tvPreviewHelper as PreviewPresenter).reset()

        when (newRelease.type) {
            // Only trailers show goods and hide the series button, and the button is hidden only
            // on the series layer.
            StreamType.TRAILER -> {
                (playback.tvPreviewHelper as PreviewPresenter).showGoods(selectedEkInfo.goods, newRelease.previewTime)

                // Скрываем кнопку серий на слое кнопок
                val layer = playback.buttonsController?.buttonsLayer
                if (layer is NavigationButtons) {
                    layer.setSeriesButtonHidden(true)
                }
            }

            else -> Unit
        }
    }

    /**
     * Returns an empty string when the episode id is not found. A trailer episode returns its own
     * title, and any other episode returns the season label plus its subtitle.
     */
    private fun getReleaseTitle(ekInfo: EkInfo, releaseId: Int): String {
        val context = AppContextUtil.getAppContext()
        val release = ekInfo.findEpisode(releaseId)
        val episodeTitle = ekInfo.title

        if (release != null) {
            val title = if (ekInfo.trailerEpisode?.id == releaseId) {
                release.title
            } else {
                buildString {
                    // When the episode title equals the entry title, nothing is appended and the
                    // result is an empty string.
                    if (episodeTitle != release.title) {
                        // The season label and its ". " separator are added only when a season
                        // contains the episode. The subtitle follows, for example "<season 2
                        // label>. <subtitle>".
                        ekInfo.findSeason(release.id)?.let { season ->
                            context.getString(R.string.player_season_episode, season.number)
                                .also(::append)
                                .also { append(". ") }
                        }
                        append(release.subtitle(context))
                    }
                }
            }
            // The fallback turns a missing title into an empty string, matching the not-found
            // case.
            return title ?: ""
        }

        return ""
    }
}
