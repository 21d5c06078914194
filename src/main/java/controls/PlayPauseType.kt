package controls

/** The shape PlayPauseButton shows: the play triangle or the pause bars. */
enum class PlayPauseType {
    PLAY,
    PAUSE
}
