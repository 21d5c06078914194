package app.playback

import errors.ShowError
import analytics2.PlayerAnalytics

/** Повторяет загрузку после ошибки воспроизведения, а когда попытки исчерпаны - показывает ошибку */
class PlaybackErrorHandler(private val playback: PlaybackTracker) {
    suspend operator fun invoke(throwable: Throwable) {
        // Если меньше двух раз - пробуем еще раз
        if (playback.attempts < 2) {
            playback.attempts += 1
            playback.updatePlayback(playback.ekId, playback.episodeId, true)
        } else {
            // Если все еще не получилось после нескольких повторных попыток - показываем ошибку
            PlayerAnalytics.trackPlaybackError(
                playback.episode.position,
                playback.ekInfo,
                throwable,
            )
            // Falls back to a fixed message when the throwable has no localized message.
            playback.eventChannel.emit(ShowError(throwable.localizedMessage
                                                ?: "Ошибка воспроизведения"))
        }
    }
}
