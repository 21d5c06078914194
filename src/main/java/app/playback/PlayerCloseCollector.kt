package app.playback

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * Закрывает плеер по нажатию «Назад»: дожидается [PlaybackTracker.onPause],
 * отключает обработчик и передаёт нажатие дальше.
 */
class PlayerCloseCollector(
    private val fragment: TvSeriesPlayerFragment<*>,
    private val backCallback: OnBackPressedCallback,
    private val dispatcher: OnBackPressedDispatcher,
) {
    suspend fun collect() {
        // Detach completes before the back press is passed on.
        fragment.playerViewModel.onPause()
        // The callback must be disabled first. Otherwise onBackPressed would call this same
        // callback again.
        backCallback.isEnabled = false
        dispatcher.onBackPressed()
    }
}
