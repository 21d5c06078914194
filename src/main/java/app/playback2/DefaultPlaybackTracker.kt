package app.playback2

import androidx.lifecycle.viewModelScope
import app.playback.PlaybackTracker
import kotlinx.coroutines.launch

/** Plays the one episode (or trailer) that the player screen was opened with. */
class DefaultPlaybackTracker : PlaybackTracker() {
    override fun onStart() {
        super.onStart()
        viewModelScope.launch { updatePlayback(ekId, episodeId) }
    }
}
