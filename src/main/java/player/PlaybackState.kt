package player

/**
 * The player's state as the controller reports it to its listeners. The media session maps the
 * ordinals, so the order is fixed.
 */
enum class PlaybackState {
    STATE_NONE,
    STATE_PLAYING,
    STATE_BUFFERING,
    STATE_PAUSED,
    STATE_FAST_FORWARDING,
    STATE_END
}
