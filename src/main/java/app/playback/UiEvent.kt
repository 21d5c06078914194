package app.playback

/** What PlaybackTracker tells its screen through events2. */
sealed class UiEvent {
    /** updatePlayback has ended, whether the episode opened or failed. */
    object PlaybackUpdated : UiEvent()
}
